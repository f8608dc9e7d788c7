/* Stand-in for the AdMarvel SDK (not served by any registry here): no ad is ever shown. */
package com.admarvel.android.ads.nativeads;

import android.graphics.Bitmap;

public class AdMarvelNativeImage {

    private Bitmap bitmap;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
