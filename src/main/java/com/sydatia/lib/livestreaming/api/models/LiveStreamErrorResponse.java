/*
 * Wraps a failure in a VolleyError that also carries an integer category in mErrorType and, where
 * available, the failed request's NetworkResponse. Each constructor that takes a cause picks the
 * category by testing the cause's type in a fixed order. Other VolleyError subclasses fall back to
 * a lookup on the LiveStreamingErrorMessages singleton. getFeedError also asks that singleton for
 * the message, so callers such as PGLiveStreamApi hand this object to listeners and read both the
 * category and the text from it.
 */
package com.sydatia.lib.livestreaming.api.models;

import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.sydatia.lib.livestreaming.comms.errors.LiveStreamingErrorMessages;
import com.sydatia.lib.livestreaming.comms.errors.LiveStreamingInitializationException;

public class LiveStreamErrorResponse extends VolleyError {
    /**
     * Feed error message
     */
    public String mFeedErrorMessage;
    /**
     * Network response of the failed request
     */
    public final NetworkResponse mNetworkResponse;
    /**
     * Error type
     */
    public int mErrorType;

    /**
     * Default Constructor
     */
    public LiveStreamErrorResponse() {
        mNetworkResponse = null;
        mErrorType = 0;
    }

    /**
     * Constructor
     *
     * @param response the network response of the failed request
     */
    public LiveStreamErrorResponse(NetworkResponse response) {
        mNetworkResponse = response;
        // A bare network response always maps to -3, the same category as a NetworkError; the
        // response itself is not inspected.
        mErrorType = -3;
    }

    /**
     * Constructor
     *
     * @param exceptionMessage of the exception
     */
    public LiveStreamErrorResponse(String exceptionMessage) {
        super(exceptionMessage);
        mNetworkResponse = null;
        mErrorType = 0;
    }

    /**
     * Constructor
     *
     * @param exceptionMessage of the exception
     * @param reason associated reason for the exception
     */
    public LiveStreamErrorResponse(String exceptionMessage, Throwable reason) {
        super(exceptionMessage, reason);
        mNetworkResponse = null;

        // NoConnectionError is tested before NetworkError because Volley's NoConnectionError
        // extends NetworkError. Swapping the two checks would label a lost connection as -3
        // instead of -2.
        if (reason instanceof NoConnectionError) {
            mErrorType = -2;
        } else if (reason instanceof NetworkError) {
            mErrorType = -3;
        } else if (reason instanceof ParseError) {
            mErrorType = -4;
        } else if (reason instanceof ServerError) {
            mErrorType = -5;
        } else if (reason instanceof TimeoutError) {
            mErrorType = -6;
        } else if (reason instanceof LiveStreamingInitializationException) {
            mErrorType = -7;
        } else if (reason instanceof VolleyError) {
            // Passes this to the lookup after super has set the message and cause;
            // mNetworkResponse is still null in this constructor.
            mErrorType = LiveStreamingErrorMessages.getInstance().getErrorType(this);
        } else {
            mErrorType = 0;
        }
    }

    /**
     * Constructor
     *
     * @param reason associated reason for the exception
     */
    public LiveStreamErrorResponse(Throwable reason) {
        super(reason);
        mNetworkResponse = null;
        // This default is always replaced by one of the branches below.
        mErrorType = 0;

        if (reason instanceof NoConnectionError) {
            mErrorType = -2;
        } else if (reason instanceof NetworkError) {
            mErrorType = -3;
        } else if (reason instanceof ParseError) {
            mErrorType = -4;
        } else if (reason instanceof ServerError) {
            mErrorType = -5;
        } else if (reason instanceof TimeoutError) {
            mErrorType = -6;
        } else if (reason instanceof LiveStreamingInitializationException) {
            mErrorType = -7;
        } else if (reason instanceof VolleyError) {
            mErrorType = LiveStreamingErrorMessages.getInstance().getErrorType(this);
        } else {
            mErrorType = 0;
        }
    }

    /**
     * Constructor
     *
     * @param volleyError the volley error
     */
    public LiveStreamErrorResponse(VolleyError volleyError) {
        super(volleyError.getMessage(), volleyError);
        // Keeps the Volley error's network response so a maintainer can still reach the status and
        // body of the failed request. The Volley error also becomes the cause, and its message is
        // reused.
        mNetworkResponse = volleyError.networkResponse;

        // For example, a TimeoutError fails the first four type checks and matches the fifth, so
        // mErrorType becomes -6.
        if (volleyError instanceof NoConnectionError) {
            // internet connection problem
            mErrorType = -2;
        } else if (volleyError instanceof NetworkError) {
            // any other network problem
            mErrorType = -3;
        } else if (volleyError instanceof ParseError) {
            // problem caused by parsing the response
            mErrorType = -4;
        } else if (volleyError instanceof ServerError) {
            // server returned server error code
            mErrorType = -5;
        } else if (volleyError instanceof TimeoutError) {
            // request has timed out
            mErrorType = -6;
        } else if (volleyError instanceof LiveStreamingInitializationException) {
            // the lib has not been initialized
            mErrorType = -7;
        } else if (volleyError instanceof VolleyError) {
            // Server-side or other Volley errors not matched above get their category from
            // LiveStreamingErrorMessages, keyed on this wrapped error.
            mErrorType = LiveStreamingErrorMessages.getInstance().getErrorType(this);
        } else {
            mErrorType = 0;
        }
    }

    /**
     * Builds the message on each call by asking the LiveStreamingErrorMessages singleton, passing
     * this error.
     */
    public String getFeedError() {
        return LiveStreamingErrorMessages.getInstance().getErrorMessage(this);
    }
}
