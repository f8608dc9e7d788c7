/*
 * Holds shared live-streaming constants: two Flash player package names, integer error codes,
 * lowercase error strings and user-facing messages. The groups line up only by name suffix, so
 * FEEDS_GEOBLOCKED is code 4, string "geoblocked" and a region message; nothing in this class
 * links them, so a new error needs an entry in each group.
 */
package com.sydatia.lib.livestreaming.utils;

public class PGLiveStreamConstants {

	/**
	 * Package names of Flash player apps, kept as Android package identifiers.
	 */
	public final static String PKG_ADOBE_FLASH = "com.adobe.flashplayer"; 
	public final static String PKG_HTC_FLASH = "com.htc.flash";
	
	/**
	 * Negative codes cover connection, parsing, server, timeout and initialization failures, so
	 * they never collide with the feed codes from 0 upward.
	 */
	public final static int LIVE_STREAM_ERROR_GENERAL_NETWORK = -1;
	public final static int LIVE_STREAM_ERROR_NO_CONNECTION = -2;
	public final static int LIVE_STREAM_ERROR_NETWORK_ERROR = -3;
	public final static int LIVE_STREAM_ERROR_PARSE_ERROR = -4;
	public final static int LIVE_STREAM_ERROR_SERVER_ERROR = -5;
	public final static int LIVE_STREAM_ERROR_TIMEOUT = -6;
	
	public final static int LIVE_STREAM_ERROR_INITIALIZATION_ERROR = -7;
	
	/**
	 * Zero is the generic unknown code; feed-specific codes run 1 to 9 without gaps.
	 */
	public final static int LIVE_STREAM_ERROR_UNKNWON = 0;
	public final static int LIVE_STREAM_ERROR_FEEDS_INVALID_EVENT_ID = 1;
	public final static int LIVE_STREAM_ERROR_FEEDS_EVENT_OVER = 2;
	public final static int LIVE_STREAM_ERROR_FEEDS_NO_ENCODER = 3;
	public final static int LIVE_STREAM_ERROR_FEEDS_GEOBLOCKED = 4;
	public final static int LIVE_STREAM_ERROR_FEEDS_INVALID_KEY = 5;
	public final static int LIVE_STREAM_ERROR_FEEDS_INVALID_PARTNER_ID = 6;
	public final static int LIVE_STREAM_ERROR_FEEDS_EVENT_NOT_STARTED = 7;
	public final static int LIVE_STREAM_ERROR_FEEDS_FAIR_USE_BREACH = 8;
	public final static int LIVE_STREAM_ERROR_FEEDS_UNKNWON_ERROR = 9;
	
	/**
	 * Two unknown-error spellings exist, one with a space and one without, so each form of that
	 * text has its own constant.
	 */
	public final static String LIVE_STREAM_ERROR_RESPONSE_FEEDS_UNKNWON___ERROR = "unknown error";
	public final static String LIVE_STREAM_ERROR_RESPONSE_FEEDS_UNKNWON_ERROR = "unknownerror";
	public final static String LIVE_STREAM_ERROR_RESPONSE_FEEDS_INVALID_EVENT_ID = "invalideventid";
	public final static String LIVE_STREAM_ERROR_RESPONSE_FEEDS_EVENT_OVER = "eventover";
	public final static String LIVE_STREAM_ERROR_RESPONSE_FEEDS_NO_ENCODER = "noencoder";
	public final static String LIVE_STREAM_ERROR_RESPONSE_FEEDS_GEOBLOCKED = "geoblocked";
	public final static String LIVE_STREAM_ERROR_RESPONSE_FEEDS_INVALID_KEY = "invalidkey";
	public final static String LIVE_STREAM_ERROR_RESPONSE_FEEDS_INVALID_PARTNER_ID = "invalidpartnerid";
	public final static String LIVE_STREAM_ERROR_RESPONSE_FEEDS_EVENT_NOT_STARTED = "eventnotstarted";
	public final static String LIVE_STREAM_ERROR_RESPONSE_FEEDS_FAIR_USE_BREACH = "fairusebreach";
	
	/**
	 * The three network codes -1, -2 and -3 share one offline message, so users cannot tell them
	 * apart by text.
	 */
	public final static String LIVE_STREAM_MSG_GENERAL_NETWORK_ERROR = "The Internet connection appears to be offline";
	public final static String LIVE_STREAM_MSG_NO_CONNECTION = "The Internet connection appears to be offline";
	public final static String LIVE_STREAM_MSG_NETWORK_ERROR = "The Internet connection appears to be offline";
	public final static String LIVE_STREAM_MSG_PARSE_ERROR = "An error occurred launching the content";
	public final static String LIVE_STREAM_MSG_SERVER_ERROR = "The network request was not successful";
	public final static String LIVE_STREAM_MSG_TIMEOUT = "The network connected timed out";
	
	/**
	 * Initialization and generic unknown errors reuse the parse-error text.
	 */
	public final static String LIVE_STREAM_MSG_INITIALIZATION_ERROR = "An error occurred launching the content";
	
	public final static String LIVE_STREAM_MSG_UNKNWON_ERROR = "An error occurred launching the content";
	/**
	 * The parenthesised LS codes differ per feed error, except that both unknown constants and
	 * no-encoder show LS10000.
	 */
	public final static String LIVE_STREAM_MSG_FEEDS_UNKNWON__ERROR = "An error occurred launching the content (LS10000)";
	public final static String LIVE_STREAM_MSG_FEEDS_UNKNWON_ERROR = "An error occurred launching the content (LS10000)";
	public final static String LIVE_STREAM_MSG_FEEDS_INVALID_EVENT_ID = "An error occurred launching the content (LS10400)";
	public final static String LIVE_STREAM_MSG_FEEDS_EVENT_OVER = "An error occurred launching the content (LS20211)";
	public final static String LIVE_STREAM_MSG_FEEDS_NO_ENCODER = "An error occurred launching the content (LS10000)";
	/**
	 * Geoblock, not-started and fair-use messages state the cause; the other feed messages show
	 * only the generic text with a code.
	 */
	public final static String LIVE_STREAM_MSG_FEEDS_GEOBLOCKED = "This content is not visible in your region (LS10316)";
	public final static String LIVE_STREAM_MSG_FEEDS_INVALID_KEY = "An error occurred launching the content (LS10300)";
	public final static String LIVE_STREAM_MSG_FEEDS_INVALID_PARTNER_ID = "An error occurred launching the content (LS10310)";
	public final static String LIVE_STREAM_MSG_FEEDS_EVENT_NOT_STARTED = "The event has not started (LS20210)";
	public final static String LIVE_STREAM_MSG_FEEDS_FAIR_USE_BREACH = "Fair use policy has been breached (LS10320)";
}
