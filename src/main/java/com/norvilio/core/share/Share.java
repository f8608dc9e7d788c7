/*
 * Opens a chooser, titled with R.string.share, over mail apps, passing a draft with an optional
 * recipient, a subject and a body; a null or empty recipient leaves the mailto address blank.
 */
package com.norvilio.core.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.norvilio.R;
import com.norvilio.core.utils.StringUtil;

public class Share {
    public static void createEmail(Context context, String to, String subject, String body) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:" + (StringUtil.isNullOrEmpty(to) ? "" : to)));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.share)));
    }
}
