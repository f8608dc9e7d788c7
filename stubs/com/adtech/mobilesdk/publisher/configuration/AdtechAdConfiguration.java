/* Stand-in for the Adtech mobile SDK (not served by any registry here): an interstitial never loads, so the app goes straight on. */
package com.adtech.mobilesdk.publisher.configuration;

public class AdtechAdConfiguration {

    private final String alias;
    private boolean imageBannerResize;

    public AdtechAdConfiguration(String alias) {
        this.alias = alias;
    }

    public void enableImageBannerResize(boolean enable) {
        imageBannerResize = enable;
    }
}
