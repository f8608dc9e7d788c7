/* Stand-in for the AdMarvel SDK (not served by any registry here): no ad is ever shown. */
package com.admarvel.android.ads.nativeads;

public class AdMarvelNativeCta {

    private String title;
    private String clickUrl;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }
}
