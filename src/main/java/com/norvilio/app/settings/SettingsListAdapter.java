/*
 * Fills a settings menu with screen ids read from an integer array resource and binds each row to
 * a title and a click action. A click either opens a feedback email, opens a website through an
 * ACTION_VIEW intent, or starts AcSettings for that screen. It then sends a tracking page event
 * for the same screen id.
 */
package com.norvilio.app.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norvilio.R;
import com.norvilio.app.activities.AcSettings;
import com.norvilio.core.TrackingHelper;
import com.norvilio.core.share.Share;
import com.norvilio.core.ui.BaseListAdapter;

import java.util.ArrayList;

public class SettingsListAdapter extends BaseListAdapter {

    private final Context context;

    public SettingsListAdapter(Activity activity) {
        super(activity, R.layout.settings_list_item, null);
        context = activity;
        // Each entry of R.array.settings_items is used as an AcSettings screen constant, and the
        // array order becomes the row order.
        int[] pageList = context.getResources().getIntArray(R.array.settings_items);
        ArrayList<Integer> items = new ArrayList<Integer>();
        for (Integer p : pageList) {
            items.add(p);
        }
        setList(items);
    }

    @Override
    protected ViewHolder createHolder(View v, int position) {
        return new SettingsViewHolder(v);
    }

    @Override
    protected void bindHolder(ViewHolder h) {
        SettingsViewHolder settingsHolder = (SettingsViewHolder) h;
        // The holder's data is the boxed screen id stored through setList; it is unboxed into a
        // final local so the click listener can capture it.
        final int screen = (Integer) h.data;
        settingsHolder.view.setOnClickListener(null);
        // Screens without a special case open AcSettings. The tracking event is sent after
        // whichever action runs, on every click.
        settingsHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (screen == AcSettings.SCREEN_FEEDBACK) {
                    feedback();
                } else if (screen == AcSettings.SCREEN_GO_WEBSITE) {
                    goToWebSite();
                } else {
                    context.startActivity(AcSettings.create(context, screen));
                }

                TrackingHelper.trackPageEvent(AcSettings.getTrackingPage(screen));
            }
        });

        settingsHolder.txtTitle.setText(getItemName(screen));
    }

    private void feedback() {

        // Opens an email to the address in R.string.feedback_email, with the subject "<app name>
        // Feedback" and an empty body.
        Share.createEmail(context,
                context.getString(R.string.feedback_email),
                context.getString(R.string.app_name) + " Feedback",
                "");

    }

    private void goToWebSite() {
        // Opens the URL from R.string.go_website with ACTION_VIEW, so the system chooses which app
        // handles it.
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(context.getString(R.string.go_website))));
    }

    /**
     * Maps a screen id to its title string resource. An id with no matching case leaves the result
     * at -1.
     */
    private int getItemName(int screen) {
        int nameId = -1;
        switch (screen) {
            case AcSettings.SCREEN_PUSH_NOTIFICATIONS:
                nameId = R.string.action_push_notifications;
                break;
            case AcSettings.SCREEN_VIDEO_STREAM_QUALITY:
                nameId = R.string.action_video_stream_quality;
                break;
            case AcSettings.SCREEN_PRIVACY:
                nameId = R.string.action_privacy;
                break;
            case AcSettings.SCREEN_TERMS_AND_CONDITIONS:
                nameId = R.string.action_terms_conditions;
                break;
            case AcSettings.SCREEN_SET_HOME_SCREEN:
                nameId = R.string.action_set_home_screen;
                break;
            case AcSettings.SCREEN_PARTNERS:
                nameId = R.string.action_partners_sponsors;
                break;
            case AcSettings.SCREEN_GO_WEBSITE:
                nameId = R.string.action_go_website;
                break;
            case AcSettings.SCREEN_FEEDBACK:
                nameId = R.string.feedback;
                break;
        }
        return nameId;
    }
}
