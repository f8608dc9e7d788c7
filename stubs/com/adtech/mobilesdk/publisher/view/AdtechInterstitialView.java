/* Stand-in for the Adtech mobile SDK (not served by any registry here): an interstitial never loads, so the app goes straight on. */
package com.adtech.mobilesdk.publisher.view;

import android.content.Context;
import android.view.View;

import com.adtech.mobilesdk.publisher.configuration.AdtechAdConfiguration;

public class AdtechInterstitialView extends View {

    private AdtechAdConfiguration configuration;
    private AdtechInterstitialViewCallback callback;

    public AdtechInterstitialView(Context context) {
        super(context);
    }

    public void setAdConfiguration(AdtechAdConfiguration configuration) {
        this.configuration = configuration;
    }

    public void setViewCallback(AdtechInterstitialViewCallback callback) {
        this.callback = callback;
    }

    /** No ad server is reached: nothing loads and no callback comes. */
    public void load() {
    }

    public void stop() {
    }
}
