/* Stand-in for the Brightcove player SDK (not served by any registry here). */
package com.brightcove.player.media;

public class VideoFields {
    public static final String[] DEFAULT_FIELDS = {"id", "name", "shortDescription", "duration", "FLVURL", "HLSURL"};
}
