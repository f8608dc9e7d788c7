/* Stand-in for the Google IMA SDK (not served by any registry here): no ad comes; a request is answered on the main thread with an ad error, so the content plays. */
package com.google.ads.interactivemedia.v3.api;

public class AdError extends Exception {
    /**
     * IMA's AdError is built from an error type, an error code and a message.
     */
    public AdError(String message) {
        super(message);
    }
}
