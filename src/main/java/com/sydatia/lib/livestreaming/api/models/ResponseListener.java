package com.sydatia.lib.livestreaming.api.models;

import com.android.volley.VolleyError;

/**
 * Callback between request steps; failures are raw VolleyErrors, which the stream methods wrap in
 * LiveStreamErrorResponse.
 */
public interface ResponseListener<T> {
    /**
     * Response listener for the live stream classes that have this signature
     *
     * @param response the response parsed
     */
    void onSuccess(T response);

    /**
     * Response listener Error
     *
     * @param error a volley response
     */
    void onFailure(VolleyError error);
}
