/* Stand-in for the AdMarvel SDK (not served by any registry here): no ad is ever shown. */
package com.admarvel.android.ads;

import com.admarvel.android.ads.nativeads.AdMarvelNativeAd;

public interface AdMarvelAdapterListener {
    void onClickAd(String url);

    void onFailedToReceiveAd(int code, AdMarvelUtils.ErrorReason reason);

    void onReceiveNativeAd(AdMarvelNativeAd ad);
}
