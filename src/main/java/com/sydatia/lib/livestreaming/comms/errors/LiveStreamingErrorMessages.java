package com.sydatia.lib.livestreaming.comms.errors;

import android.content.Context;
import android.text.TextUtils;

import com.sydatia.lib.livestreaming.api.models.LiveStreamErrorResponse;
import com.sydatia.lib.livestreaming.utils.PGLiveStreamUtils;

import java.util.HashMap;

/**
 * 
 *         <P>
 *         This is a singleton class to hold all the error messages for display
 *         in the PG live streaming library.
 */
public class LiveStreamingErrorMessages {

	private HashMap<String, Integer> errorTypes = new HashMap<String, Integer>();
	private HashMap<Integer, String> errorMessages = new HashMap<Integer, String>();

	/**
	 * Singleton class so no global constructors declared.
	 */
	private LiveStreamingErrorMessages() {

	}

	/**
	 * Loads the error messages from the configuration.
	 * 
	 * @throws LiveStreamingInitializationException
	 */
	public void initialize(Context aContext) throws LiveStreamingInitializationException {
		// Initialise the error code data
		populateErrorCodes(aContext);
	}

	/*
	 * This is the method that gets a reference to this object
	 */
	public final static LiveStreamingErrorMessages getInstance() {
		return LiveStreamingErrorMessagesHolder.INSTANCE;
	}

	/**
	 * This class is loaded only when it's needed. Provides lazy loading
	 */
	private static class LiveStreamingErrorMessagesHolder {
		/**
		 * The single instance, handed out by getInstance.
		 */
		public final static LiveStreamingErrorMessages INSTANCE = new LiveStreamingErrorMessages();
	}

	/**
	 * Maps the server's error text to a numeric type. Returns 0 when the text is empty or has no
	 * entry, so callers fall back to the generic message.
	 */
	public int getErrorType(LiveStreamErrorResponse error) {
		int errorType = 0;
		String errorMsg = error.getMessage();

		// Get the error type by parsing the string response
		if (!TextUtils.isEmpty(errorMsg)) {
			// Lookup is an exact, case-sensitive match on the whole message. For example,
			// "geoblocked" gives 4, but "GeoBlocked" gives 0.
			Integer type = getErrorTypeByMessage(errorMsg);
			if (type != null) {
				errorType = type;
			}
		}
		return errorType;
	}

	/**
	 * Return the error message for display based on the type of error.
	 * 
	 * @param error
	 *            The error returned from server
	 * @return The error message to display
	 */
	public String getErrorMessage(LiveStreamErrorResponse error) {
		// Before initialize has run, the message map is empty and this returns null.
		String errMsg = null;

		if (errorMessages.size() == 0 && error != null) {
			error.getMessage();
		}
		if (error == null) {
			// Unknown/network error
			errMsg = getErrorMessageByType(0);
		} else {
			// Uses the type already stored on the response, not the message text. Callers must set
			// mErrorType, e.g. from getErrorType, beforehand.
			errMsg = getErrorMessageByType(error.mErrorType);
			if (errMsg == null) {
				// Unmapped error
				error.getMessage();
				// Any type with no configured message shows the generic message for type 0.
				errMsg = getErrorMessageByType(0);
			}
		}
		return errMsg;
	}

	/**
	 * Add an error code message to the list of error codes with error messages
	 */
	private void addErrorCodeMessage(int code, String message) {
		// The maps are created at field initialisation, so this only matters if they were cleared
		// to null elsewhere.
		if (errorMessages == null) {
			errorMessages = new HashMap<Integer, String>();
		}
		// A repeated code overwrites the earlier message; the last put wins.
		errorMessages.put(code, message);
	}

	/**
	 * Add an error code message type to the list of error codes with error
	 * messages
	 */
	private void addErrorCodeType(String message, int code) {
		if (errorTypes == null) {
			errorTypes = new HashMap<String, Integer>();
		}
		errorTypes.put(message, code);
	}

	/**
	 * Get an error message from the list of error codes and messages
	 */
	private String getErrorMessageByType(int type) {
		return errorMessages.get(type);
	}

	/**
	 * Get an error type from the list of error codes and messages
	 */
	private int getErrorTypeByMessage(String message) {
		int retVal = 0;

		if (message != null && errorTypes != null) {
			if (errorTypes.containsKey(message)) {
				retVal = errorTypes.get(message);
			}
		}
		return retVal;
	}

	/**
	 * Each text comes from the app configuration, with the quoted English used when no value is
	 * configured. Codes below zero are client-side failures; codes 1 to 9 are server feed errors
	 * matched by text.
	 */
	private void populateErrorCodes(Context aContext) throws LiveStreamingInitializationException {
		// Set up the error codes for later use
		PGLiveStreamUtils.getConfigStringValue(aContext, "ls_error_msg_unknown_error",
				"An error occurred launching the content");
		// Init the error strings

		addErrorCodeMessage(0, PGLiveStreamUtils.getConfigStringValue(aContext, "ls_error_msg_unknown_error",
				"An error occurred launching the content"));

		addErrorCodeMessage(-2,
				PGLiveStreamUtils.getConfigStringValue(aContext, "ls_error_msg_no_connection",
						"The Internet connection appears to be offline"));
		addErrorCodeMessage(-3,
				PGLiveStreamUtils.getConfigStringValue(aContext, "ls_error_msg_network_error",
						"The Internet connection appears to be offline"));
		addErrorCodeMessage(-4,
				PGLiveStreamUtils.getConfigStringValue(aContext, "ls_error_msg_parse_error",
						"An error occurred launching the content"));
		addErrorCodeMessage(-5,
				PGLiveStreamUtils.getConfigStringValue(aContext, "ls_error_msg_server_error",
						"The network request was not successful"));
		addErrorCodeMessage(-6,
				PGLiveStreamUtils.getConfigStringValue(aContext, "ls_error_msg_timeout",
						"The network connected timed out"));
		addErrorCodeMessage(-7,
				PGLiveStreamUtils.getConfigStringValue(aContext, "ls_error_msg_initialization_error",
						"An error occurred launching the content"));

		// If we have a non-specific error with no network error
		addErrorCodeMessage(-1,
				PGLiveStreamUtils.getConfigStringValue(aContext, "ls_error_msg_general_network_error",
						"The Internet connection appears to be offline"));
		// The positive codes here must match the codes given to addErrorCodeType below. Otherwise
		// a recognised server error still ends up with the generic message.
		addErrorCodeMessage(1,
				PGLiveStreamUtils.getConfigStringValue(aContext, "ls_error_msg_feeds_invalid_event_id",
						"An error occurred launching the content (LS10400)"));
		addErrorCodeMessage(2,
				PGLiveStreamUtils.getConfigStringValue(aContext, "ls_error_msg_feeds_event_over",
						"An error occurred launching the content (LS20211)"));
		addErrorCodeMessage(3,
				PGLiveStreamUtils.getConfigStringValue(aContext, "ls_error_msg_feeds_no_encoder",
						"An error occurred launching the content (LS10000)"));
		addErrorCodeMessage(4,
				PGLiveStreamUtils.getConfigStringValue(aContext, "ls_error_msg_feeds_geoblocked",
						"This content is not visible in your region (LS10316)"));
		addErrorCodeMessage(5,
				PGLiveStreamUtils.getConfigStringValue(aContext, "ls_error_msg_feeds_invalid_key",
						"An error occurred launching the content (LS10300)"));
		addErrorCodeMessage(6,
				PGLiveStreamUtils.getConfigStringValue(aContext, "ls_error_msg_feeds_invalid_partner_id",
						"An error occurred launching the content (LS10310)"));
		addErrorCodeMessage(7,
				PGLiveStreamUtils.getConfigStringValue(aContext, "ls_error_msg_feeds_event_not_started",
						"The event has not started (LS20210)"));
		addErrorCodeMessage(8,
				PGLiveStreamUtils.getConfigStringValue(aContext, "ls_error_msg_feeds_fair_use_breach",
						"Fair use policy has been breached (LS10320)"));
		addErrorCodeMessage(9,
				PGLiveStreamUtils.getConfigStringValue(aContext, "ls_error_msg_feeds_unknwon_error",
						"An error occurred launching the content (LS10000)"));

		addErrorCodeType("invalideventid", 1);
		addErrorCodeType("eventover", 2);
		addErrorCodeType("noencoder", 3);
		addErrorCodeType("geoblocked", 4);
		addErrorCodeType("invalidkey", 5);
		addErrorCodeType("invalidpartnerid", 6);
		addErrorCodeType("eventnotstarted", 7);
		addErrorCodeType("fairusebreach", 8);
		// Both spellings map to 9, so either form of the server's unknown error text is
		// recognised.
		addErrorCodeType("unknown error", 9);
		addErrorCodeType("unknownerror", 9);

	}

}
