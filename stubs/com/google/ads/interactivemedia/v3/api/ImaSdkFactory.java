/* Stand-in for the Google IMA SDK (not served by any registry here): no ad comes; a request is answered on the main thread with an ad error, so the content plays. */
package com.google.ads.interactivemedia.v3.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands out objects that never give an ad. Display containers and requests ignore what they are
 * given, and each request gets only a "No ad" error, posted to the main looper. Ads-loaded
 * listeners are never called, unlike the IMA SDK, which calls them once an ad tag loads.
 */
public class ImaSdkFactory {

    private static final ImaSdkFactory INSTANCE = new ImaSdkFactory();

    public static ImaSdkFactory getInstance() {
        return INSTANCE;
    }

    public AdsLoader createAdsLoader(Context context) {
        return new NoAdsLoader();
    }

    public AdDisplayContainer createAdDisplayContainer() {
        return new AdDisplayContainer() {
            @Override
            public void setPlayer(VideoAdPlayer player) {
            }

            @Override
            public void setAdContainer(ViewGroup container) {
            }
        };
    }

    public AdsRequest createAdsRequest() {
        return new AdsRequest() {
            @Override
            public void setAdTagUrl(String url) {
            }

            @Override
            public void setAdDisplayContainer(AdDisplayContainer container) {
            }
        };
    }

    private static class NoAdsLoader implements AdsLoader {
        private final List<AdErrorEvent.AdErrorListener> errorListeners = new ArrayList<AdErrorEvent.AdErrorListener>();
        private final List<AdsLoadedListener> loadedListeners = new ArrayList<AdsLoadedListener>();

        @Override
        public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
            errorListeners.add(listener);
        }

        @Override
        public void addAdsLoadedListener(AdsLoadedListener listener) {
            loadedListeners.add(listener);
        }

        @Override
        public void requestAds(AdsRequest request) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    final AdError error = new AdError("No ad");
                    for (AdErrorEvent.AdErrorListener listener : new ArrayList<AdErrorEvent.AdErrorListener>(errorListeners)) {
                        listener.onAdError(new AdErrorEvent() {
                            @Override
                            public AdError getError() {
                                return error;
                            }
                        });
                    }
                }
            });
        }

        @Override
        public void contentComplete() {
        }
    }
}
