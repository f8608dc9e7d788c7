/*
 * Base activity for screens that share content. It hands text to an installed Facebook or Twitter
 * app by asking the package manager for ACTION_SEND handlers and targeting the first match. It
 * also opens a hashtag search in the Twitter app or the browser, and cuts text to a length limit.
 * Its lifecycle overrides only call the superclass.
 */
package com.norvilio.app.activities;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import com.norvilio.core.utils.StringUtil;

import java.util.List;

public class ShareActivity extends TrackActivity {

    /**
     * Max number of characters for text shared to Twitter.
     */
    protected static final int TWITTER_TEXT_LIMIT = 217;

    protected static final int FACEBOOK_TEXT_LIMIT = 255;

    protected static final int EMAIL_TEXT_LIMIT = 255;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only link is put into the share. The first handler whose activity class name contains
     * "facebook" is launched in a new task; if none matches, nothing happens and the user gets no
     * message.
     */
    protected void shareByFacebook(String name, String description, String link, String picture) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, link);

        PackageManager pm = getPackageManager();
        List<ResolveInfo> activityList = pm.queryIntentActivities(share, 0);
        for (final ResolveInfo app : activityList) {
            if ((app.activityInfo.name).contains("facebook")) {
                final ActivityInfo activity = app.activityInfo;
                final ComponentName name1 = new ComponentName(activity.applicationInfo.packageName,
                        activity.name);
                share.addCategory(Intent.CATEGORY_LAUNCHER);
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                share.setComponent(name1);
                startActivity(share);
                break;
            }
        }
    }

    protected void shareByTwitter(String text, String picture) {
        Intent tweetIntent = new Intent(Intent.ACTION_SEND);
        tweetIntent.putExtra(Intent.EXTRA_TEXT, text);
        tweetIntent.setType("image/*");
        PackageManager pm = getPackageManager();
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(tweetIntent, PackageManager.MATCH_DEFAULT_ONLY);
        boolean resolved = false;
        for (ResolveInfo ri : resolveInfos) {
            if (ri.activityInfo.name.startsWith("com.twitter")) {
                tweetIntent.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
                resolved = true;
                break;
            }
        }

        if (resolved) {
            startActivity(tweetIntent);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("For sharing news via Twitter please install Twitter application from Google Play");
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * Compose an intent to search hash tag in Twitter application.
     * Can be opened a browser if no application twitter installed.
     * @param hashtag search text
     */
    public static void startTwitterSearchByHashtag(Context context, String hashtag) {
        if (context != null) {
            String twitterNativeUrl = String.format("twitter://hashtag/%s", hashtag);
            String twitterWebUrl = String.format("https://twitter.com/hashtag/%s?f=realtime&src=hash", hashtag);

            Intent nativeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(twitterNativeUrl));
            nativeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> resolveInfos = pm.queryIntentActivities(nativeIntent, PackageManager.MATCH_DEFAULT_ONLY);
            boolean twitterNativeAppExists = false;
            for (ResolveInfo ri : resolveInfos) {
                if (ri.activityInfo.name.startsWith("com.twitter")) {
                    nativeIntent.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
                    twitterNativeAppExists = true;
                    break;
                }
            }

            Intent webIntent = twitterNativeAppExists ? nativeIntent : //
                    new Intent(Intent.ACTION_VIEW, Uri.parse(twitterWebUrl));
            context.startActivity(webIntent);
        }
    }

    /**
     * A limit of 0 means no limit, and null or empty text becomes "". Longer text is cut to limit
     * characters, trimmed, and given "...": with limit 5, "Hello world" becomes "Hello..." (8
     * chars), so the result can be up to 3 characters over the limit.
     */
    protected String prepareTextToShare(String text, int limit) {
        int resultLimit = limit == 0 ? Integer.MAX_VALUE : limit;

        if (StringUtil.isNullOrEmpty(text)) {
            text = "";
        }
        return text.length() > resultLimit ? text.substring(0, resultLimit).trim() + "..." : text;

    }
}
