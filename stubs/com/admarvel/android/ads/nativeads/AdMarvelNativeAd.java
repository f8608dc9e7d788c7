/* Stand-in for the AdMarvel SDK (not served by any registry here): no ad is ever shown. */
package com.admarvel.android.ads.nativeads;

import java.util.HashMap;
import java.util.Map;

public class AdMarvelNativeAd {

    private final Map<String, Object> data = new HashMap<String, Object>();

    public void updateNativeAdFromAdapter(Map<String, Object> values) {
        data.putAll(values);
    }
}
