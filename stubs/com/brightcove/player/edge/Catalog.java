/* Stand-in for the Brightcove player SDK (not served by any registry here). */
package com.brightcove.player.edge;

import android.os.Handler;
import android.os.Looper;

import com.brightcove.player.media.DeliveryType;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.Video;

/** The video catalogue service can't be reached here: the video asked for is answered, by its id, on the main thread. */
public class Catalog {

    public Catalog(Object eventEmitter, String accountId, String policyKey) {
    }

    public void findVideoByID(final String videoId, final VideoListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (videoId == null) {
                    listener.onError("No video id");
                } else {
                    listener.onVideo(new Video(videoId, new Source(DeliveryType.MP4)));
                }
            }
        });
    }
}
