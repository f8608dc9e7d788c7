package com.sydatia.lib.livestreaming.api.models;

/**
 * Callback for library users; failures arrive already wrapped with an error type.
 */
public interface LiveStreamResponseListener<T> {
    /**
     * Response listener for specific classes that have this signature
     *
     * @param response the response parsed
     */
    void onSuccess(T response);

    /**
     * Response listener Error
     *
     * @param error a specific error given the specific context
     */
    void onFailure(LiveStreamErrorResponse error);
}
