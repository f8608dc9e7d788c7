/* Stand-in for the Google IMA SDK (not served by any registry here): no ad comes; a request is answered on the main thread with an ad error, so the content plays. */
package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

public interface AdDisplayContainer {
    void setPlayer(VideoAdPlayer player);

    void setAdContainer(ViewGroup container);
}
