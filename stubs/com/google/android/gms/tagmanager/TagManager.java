/* Stand-in for the Google Tag Manager of Google Play services (not served by any registry here): no container is loaded. */
package com.google.android.gms.tagmanager;

import android.content.Context;

public class TagManager {

    private static TagManager instance;
    private boolean verboseLogging;

    public static synchronized TagManager getInstance(Context context) {
        if (instance == null) {
            instance = new TagManager();
        }
        return instance;
    }

    public void setVerboseLoggingEnabled(boolean enable) {
        verboseLogging = enable;
    }

    /**
     * Gives null; the real call returns a PendingResult.
     */
    public Object loadContainerPreferNonDefault(String containerId, int defaultContainerRawResId) {
        return null;
    }
}
