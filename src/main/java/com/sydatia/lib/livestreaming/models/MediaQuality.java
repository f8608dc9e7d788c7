package com.sydatia.lib.livestreaming.models;

/**
 * Media quality enum for the video streaming quality options
 *
 */
public enum MediaQuality {

    /**
     * Stream quality choices ordered from best to worst.
     */
    HIGH, MID, LOW
}
