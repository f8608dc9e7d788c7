/*
 * Enumerates the stream kinds, including two error states; index lookups outside 0..8 resolve to
 * UNKNOWN.
 */
package com.sydatia.lib.livestreaming.models;

public enum StreamType {
		UNKNOWN, VIDEO_ON_DEMAND, AUDIO_ON_DEMAND, AUDIO_STREAMING, VIDEO_RTMP_STREAMING, VIDEO_RTSP_STREAMING, VIDEO_HLS_STREAMING,ERROR_STATE,ERROR_ONLY_STATE;

		private StreamType valueOf(int aIndex) {
			StreamType[] types = StreamType.values();
			return aIndex >= 0 && aIndex < types.length ? types[aIndex] : UNKNOWN;
		}
}
