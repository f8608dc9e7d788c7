/* Stand-in for the Brightcove player SDK (not served by any registry here). */
package com.brightcove.player.media;

public enum DeliveryType {
    HLS, MP4, UNKNOWN
}
