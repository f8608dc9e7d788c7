/* Stand-in for the Brightcove player SDK (not served by any registry here). */
package com.brightcove.player.util;

import java.util.List;

public class StringUtil {
    public static String join(List<String> parts, String separator) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(part);
        }
        return sb.toString();
    }
}
