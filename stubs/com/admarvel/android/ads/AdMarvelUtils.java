/* Stand-in for the AdMarvel SDK (not served by any registry here): no ad is ever shown. */
package com.admarvel.android.ads;

import android.app.Activity;

import java.util.Map;

public class AdMarvelUtils {

    public enum SDKAdNetwork {
        GOOGLEPLAY, MILLENNIAL
    }

    public enum ErrorReason {
        SITE_ID_OR_PARTNER_ID_NOT_PRESENT, NO_AD_FOUND, NO_NETWORK_CONNECTIVITY, AD_REQUEST_XML_PARSING_EXCEPTION, INTERNAL_ERROR
    }

    public static void initialize(Activity activity, Map<SDKAdNetwork, String> publisherIds) {
    }

    /** 205 and unknown codes mean no ad was found. */
    public static ErrorReason getErrorReason(int code) {
        return ErrorReason.NO_AD_FOUND;
    }
}
