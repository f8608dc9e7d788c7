/*
 * Turns encoder labels or positions into typed encoder constants, falling back to UNKNOWN for
 * null, unmatched or out-of-range input.
 */
package com.sydatia.lib.livestreaming.models;

public enum EncoderType {
	RTMP_LOW("videolo"), RTMP_MID("videomed"), RTMP_HIGH("videohi"),

	HLS_LOW("iphone3"), HLS_HIGH("iphone"), HLS_HIGH_WAB("iphonewab"),

	AUDIO("audio"),
	
	ANDROID_LOW("androidlo"), ANDROID_MID("androidmed"), ANDROID_HIGH("androidhi"),
	
	UNKNOWN("unknown");

	private String mValue;

	private EncoderType(String aValue) {
		mValue = aValue;
	}

	public static EncoderType valueOf(int aIndex) {
		EncoderType[] types = EncoderType.values();
		// Index 0 gives RTMP_LOW; -1 or 11 gives UNKNOWN.
		return aIndex >= 0 && aIndex < types.length ? types[aIndex] : UNKNOWN;
	}

	public static EncoderType fromString(String value) {
		if (value != null) {
			for (EncoderType type : EncoderType.values()) {
				// Matching ignores case, so "VIDEOHI" also yields RTMP_HIGH.
				if (value.equalsIgnoreCase(type.mValue))
					return type;
			}
		}

		return UNKNOWN;
	}

}
