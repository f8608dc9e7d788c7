/* Stand-in for the Google IMA SDK (not served by any registry here): no ad comes; a request is answered on the main thread with an ad error, so the content plays. */
package com.google.ads.interactivemedia.v3.api;

import java.util.Map;

public interface AdEvent {
    AdEventType getType();

    Map<String, String> getAdData();

    interface AdEventListener {
        void onAdEvent(AdEvent event);
    }

    enum AdEventType {
        /**
         * There are fewer types than in IMA, which also has CLICKED and PAUSED.
         */
        LOADED, STARTED, CONTENT_PAUSE_REQUESTED, CONTENT_RESUME_REQUESTED, COMPLETED, ALL_ADS_COMPLETED, LOG
    }
}
