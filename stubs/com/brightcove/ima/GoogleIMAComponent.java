/* Stand-in for the Brightcove player SDK (not served by any registry here). */
package com.brightcove.ima;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventEmitterImpl;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.view.BrightcoveVideoView;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import java.util.List;

/** On the first play it asks the app for its ad requests and hands them to IMA; a failed ad is reported as didFailToPlayAd. */
public class GoogleIMAComponent {

    private final EventEmitterImpl eventEmitter;
    private final AdsLoader adsLoader;
    private boolean adsRequested;

    public GoogleIMAComponent(BrightcoveVideoView view, EventEmitter emitter) {
        // The emitter argument is ignored and the view's own emitter is used, where Brightcove's
        // component works on the emitter passed in.
        this.eventEmitter = view.getEventEmitter();
        this.adsLoader = ImaSdkFactory.getInstance().createAdsLoader(view.getContext());
        adsLoader.addAdErrorListener(new AdErrorEvent.AdErrorListener() {
            @Override
            public void onAdError(AdErrorEvent event) {
                eventEmitter.emit("didFailToPlayAd", null);
            }
        });
        eventEmitter.on("play", new EventListener() {
            @Override
            public void processEvent(Event event) {
                if (!adsRequested) {
                    adsRequested = true;
                    eventEmitter.request("adsRequestForVideo", event.properties, new EventListener() {
                        @Override
                        @SuppressWarnings("unchecked")
                        public void processEvent(Event answer) {
                            for (AdsRequest request : (List<AdsRequest>) answer.properties.get("adsRequests")) {
                                adsLoader.requestAds(request);
                            }
                        }
                    });
                }
            }
        });
    }

    public VideoAdPlayer getVideoAdPlayer() {
        // Every method of this player does nothing and its progress is always not ready, so no ad
        // can play through it.
        return new VideoAdPlayer() {
            public void playAd() {
            }

            public void loadAd(String url) {
            }

            public void stopAd() {
            }

            public void pauseAd() {
            }

            public void resumeAd() {
            }

            public void addCallback(VideoAdPlayerCallback callback) {
            }

            public void removeCallback(VideoAdPlayerCallback callback) {
            }

            public VideoProgressUpdate getAdProgress() {
                return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
            }
        };
    }
}
