/* Stand-in for the WonderPush push-notification SDK (not served by any registry here): the installation's tags are kept in memory, nothing is sent. */
package com.wonderpush.sdk;

import android.content.Context;

import java.util.Set;
import java.util.TreeSet;

public class WonderPush {

    private static final Set<String> tags = new TreeSet<String>();

    public static void initialize(Context context, String clientId, String clientSecret) {
    }

    public static synchronized void addTag(String... add) {
        for (String tag : add) {
            tags.add(tag);
        }
    }

    public static synchronized void removeTag(String... remove) {
        for (String tag : remove) {
            tags.remove(tag);
        }
    }

    public static synchronized Set<String> getTags() {
        return new TreeSet<String>(tags);
    }
}
