/* Stand-in for the Millennial Media SDK (not served by any registry here): a native ad is never ready. */
package com.millennialmedia;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Never loads an ad: isReady always gives false and every getter gives null. The Millennial Media
 * SDK instead returns the loaded ad's views and link.
 */
public class NativeAd {

    public interface NativeListener {
        void onLoaded(NativeAd ad);

        void onLoadFailed(NativeAd ad, NativeErrorStatus status);

        void onClicked(NativeAd ad, ComponentName componentName, int index);

        void onAdLeftApplication(NativeAd ad);

        void onExpired(NativeAd ad);
    }

    public enum ComponentName {
        TITLE, BODY, ICON_IMAGE, MAIN_IMAGE, CALL_TO_ACTION, RATING, DISCLAIMER
    }

    public static class NativeErrorStatus {
        @Override
        public String toString() {
            return "No ad";
        }
    }

    public boolean isReady() {
        return false;
    }

    public TextView getTitle() {
        return null;
    }

    public TextView getBody() {
        return null;
    }

    public TextView getDisclaimer() {
        return null;
    }

    public TextView getRating() {
        return null;
    }

    public ImageView getMainImage() {
        return null;
    }

    public ImageView getIconImage() {
        return null;
    }

    public Button getCallToActionButton() {
        return null;
    }

    public String getCallToActionUrl() {
        return null;
    }
}
