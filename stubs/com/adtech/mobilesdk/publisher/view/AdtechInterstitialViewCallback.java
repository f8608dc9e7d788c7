/* Stand-in for the Adtech mobile SDK (not served by any registry here): an interstitial never loads, so the app goes straight on. */
package com.adtech.mobilesdk.publisher.view;

public class AdtechInterstitialViewCallback {
    public void onAdSuccess() {
    }

    public void onAdFailure() {
    }

    public void onAdDismiss() {
    }
}
