/*
 * One media file of a video, with a URL and a bitrate. The two constants split bitrates into the
 * low, medium and high bands that Video uses to choose a stream.
 */
package com.norvilio.app.model;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class VideoFile {
    public static final int VIDEO_MEDIUM_BITRATE = 800000;
    public static final int VIDEO_HIGH_BITRATE = 1200000;

    @Attribute(name = "url", required = false)
    private String url;

    /**
     * A missing bitrate stays 0, which falls in the low band.
     */
    @Attribute(name = "bitrate", required = false)
    private int bitrate;

    public String getUrl() {
        return url;
    }

    public int getBitrate() {
        return bitrate;
    }
}
