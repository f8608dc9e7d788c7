/* Stand-in for the Brightcove player SDK (not served by any registry here). */
package com.brightcove.player.util;

import java.util.List;

public class StringUtil {
    public static String join(List<String> parts, String separator) {
        return android.text.TextUtils.join(separator, parts);
    }
}
