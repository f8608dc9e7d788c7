/* Stand-in for the Google IMA SDK (not served by any registry here): no ad comes; a request is answered on the main thread with an ad error, so the content plays. */
package com.google.ads.interactivemedia.v3.api;

public interface AdsManager {
    void addAdErrorListener(AdErrorEvent.AdErrorListener listener);

    void addAdEventListener(AdEvent.AdEventListener listener);

    void init();

    void start();

    void pause();

    void destroy();
}
