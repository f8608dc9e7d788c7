/* Stand-in for the Brightcove player SDK (not served by any registry here). */
package com.brightcove.player.model;

import com.brightcove.player.media.DeliveryType;

public class Source {

    private final DeliveryType deliveryType;

    public Source(DeliveryType deliveryType) {
        this.deliveryType = deliveryType;
    }

    public DeliveryType getDeliveryType() {
        return deliveryType;
    }
}
