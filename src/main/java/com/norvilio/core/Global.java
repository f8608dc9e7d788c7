package com.norvilio.core;

import android.os.Build;

/**
 * Static helpers with no state.
 */
public class Global {

	public static int getCurrentApiVersion() {
		return Build.VERSION.SDK_INT;
	}

	/**
	 * The round as shown: each word capitalised, e.g. "semi final" gives "Semi Final".
	 */
	public static String getRoundName(String round) {
		// A null round shows as an empty name rather than failing.
		if (round == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(round.length());
		boolean wordStart = true;
		for (char c : round.toCharArray()) {
			sb.append(wordStart ? Character.toUpperCase(c) : c);
			// A space or hyphen makes the next character a word start, so "quarter-final" gives
			// "Quarter-Final"; other letters keep their case, so "SEMI final" gives "SEMI Final".
			wordStart = c == ' ' || c == '-';
		}
		return sb.toString();
	}
}
