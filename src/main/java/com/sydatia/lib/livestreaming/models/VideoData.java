package com.sydatia.lib.livestreaming.models;

/**
 * The stream chosen to play; type UNKNOWN and no URL until one is chosen.
 */
public class VideoData {

    /**
     * Starts as UNKNOWN, never null, until a type is set.
     */
    private StreamType videoType = StreamType.UNKNOWN;
    private String videoURL;

    public StreamType getVideoType() {
        return videoType;
    }

    public void setVideoType(StreamType videoType) {
        this.videoType = videoType;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }
}
