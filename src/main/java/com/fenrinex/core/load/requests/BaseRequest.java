package com.fenrinex.core.load.requests;

import com.octo.android.robospice.request.springandroid.SpringAndroidSpiceRequest;

/**
 * A request run by the XML spice service, which hands it the shared RestTemplate.
 */
public abstract class BaseRequest<T> extends SpringAndroidSpiceRequest<T> {

    /**
     * resultClass is the type the response body is converted to.
     */
    public BaseRequest(Class<T> resultClass) {
        super(resultClass);
    }
}
