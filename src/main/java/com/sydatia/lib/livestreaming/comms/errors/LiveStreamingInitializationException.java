package com.sydatia.lib.livestreaming.comms.errors;

import com.android.volley.VolleyError;

/**
 * 
 *         <P>
 *         This is the error class for initialisation errors in the live
 *         streaming library.
 */
public class LiveStreamingInitializationException extends VolleyError {

	/**
	 * The default serial version ID
	 */
	private static final long serialVersionUID = 1;

	/**
	 * Subclasses VolleyError so initialisation failures can travel through the same error paths as
	 * network failures.
	 */
	public LiveStreamingInitializationException(String exceptionMessage) {
		super(exceptionMessage);
	}

	public LiveStreamingInitializationException(Throwable cause) {
		super(cause);
	}

	public LiveStreamingInitializationException(String exceptionMessage, Throwable reason) {
		super(exceptionMessage, reason);
	}

}
