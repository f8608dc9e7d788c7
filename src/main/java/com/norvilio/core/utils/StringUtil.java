package com.norvilio.core.utils;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.UUID;

import org.apache.commons.io.IOUtils;

public final class StringUtil {

	private StringUtil() {
	}

	/**
	 * Only null and "" count as empty; " " does not.
	 */
	public static boolean isNullOrEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static String generateUniqueID() {
		return UUID.randomUUID().toString();
	}

	/**
	 * The number in s, or 0 when s is not one.
	 */
	public static int getInt(String s) {
		try {
			// Surrounding blanks are ignored, so " 42 " gives 42; null, "4.5" and numbers beyond
			// the int range such as "3000000000" all give 0.
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static String join(Collection<String> items, String separator) {
		return TextUtils.join(separator, items);
	}

	/**
	 * Reads the whole stream as UTF-8; the caller closes it.
	 */
	public static String stringFromStream(InputStream in) throws IOException {
		// The stream is read to its end and left open.
		return IOUtils.toString(in, "UTF-8");
	}
}
