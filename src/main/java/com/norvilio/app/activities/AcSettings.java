/*
 * Shows one settings page at a time inside a single activity, picked by an integer screen code
 * carried in the launching intent. create builds that intent and chooses the tablet subclass when
 * GApp reports a tablet. onCreate and onNewIntent read the code, falling back to push
 * notifications when it is absent, and hand it to setScreen. setScreen sets the title from
 * getScreenTitle and swaps in the view built by getScreenView. getTrackingPage maps the same codes
 * to tracking page names and needs no instance.
 */
package com.norvilio.app.activities;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.norvilio.R;
import com.norvilio.app.settings.SettingsNotificationLayout;
import com.norvilio.app.settings.SettingsPartnersLayout;
import com.norvilio.app.settings.SettingsSetHomeScreenLayout;
import com.norvilio.app.settings.SettingsTextLayout;
import com.norvilio.app.settings.SettingsVideoStreamQualityLayout;
import com.norvilio.core.GApp;

public class AcSettings extends TrackActivity {

    /**
     * Intent extra key holding one of the SCREEN_ codes below; create writes it, and onCreate and
     * onNewIntent read it.
     */
    private static final String EXTRA_SCREEN = "screen";

    /**
     * Screen codes shared by create, getScreenTitle, getScreenView and getTrackingPage; codes 7
     * and 8 have a tracking name but no page view.
     */
    public static final int SCREEN_PUSH_NOTIFICATIONS = 1;

    public static final int SCREEN_VIDEO_STREAM_QUALITY = 2;

    public static final int SCREEN_PRIVACY = 3;

    public static final int SCREEN_TERMS_AND_CONDITIONS = 4;

    public static final int SCREEN_SET_HOME_SCREEN = 5;

    public static final int SCREEN_PARTNERS = 6;

    public static final int SCREEN_GO_WEBSITE = 7;

    public static final int SCREEN_FEEDBACK = 8;

    /**
     * Builds the launching intent; AcSettingsLarge adds nothing, so both classes show the same
     * pages and only the activity class differs.
     */
    public static Intent create(Context context, final int screen) {

        Intent intent = new Intent(context, GApp.instance.isTablet() ? AcSettingsLarge.class : AcSettings.class);
        intent.putExtra(EXTRA_SCREEN, screen);
        return intent;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_settings);

        // build custom action bar
        ActionBar actionBar = getActionBar();
        // The stock title and icon are replaced by a custom bar whose back button only finishes
        // this activity.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);

        LayoutInflater inflater = this.getLayoutInflater();
        View customView = inflater.inflate(R.layout.custom_match_action_bar, null);
        View btnBack = customView.findViewById(R.id.btnBack);
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        btnBack.setOnClickListener(listener);
        actionBar.setCustomView(customView);

        // A missing extra falls back to the push notification page.
        int screen = getIntent().getIntExtra(EXTRA_SCREEN, SCREEN_PUSH_NOTIFICATIONS);
        setScreen(screen);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The page is rebuilt from the new intent, which is kept so a recreated screen shows it.
        setIntent(intent);
        if (intent != null) {
            int screen = intent.getIntExtra(EXTRA_SCREEN, SCREEN_PUSH_NOTIFICATIONS);
            setScreen(screen);
        }

    }

    private void setScreen(int screen) {

        // Both views come from R.layout.ac_settings, so setContentView must have run before this.
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText(getScreenTitle(screen));

        ViewGroup contentView = (ViewGroup) findViewById(R.id.contentView);
        // The old page is removed first so the container holds only one page, for example when
        // onNewIntent switches pages.
        contentView.removeAllViews();
        View v = getScreenView(screen);
        // Each new page slides in with R.anim.slide_left.
        v.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_left));
        contentView.addView(v);

    }

    private int getScreenTitle(int screen) {
        // Codes with no case here, such as SCREEN_GO_WEBSITE, SCREEN_FEEDBACK or any unknown
        // value, leave titleId at -1.
        int titleId = -1;
        switch (screen) {
            case SCREEN_PRIVACY:
                titleId = R.string.settings_privacy;
                break;
            case SCREEN_PUSH_NOTIFICATIONS:
                titleId = R.string.settings_push_notifications;
                break;
            case SCREEN_SET_HOME_SCREEN:
                titleId = R.string.settings_set_home_screen;
                break;
            case SCREEN_TERMS_AND_CONDITIONS:
                titleId = R.string.settings_terms_conditions;
                break;
            case SCREEN_VIDEO_STREAM_QUALITY:
                titleId = R.string.settings_video_stream_quality;
                break;
            case SCREEN_PARTNERS:
                titleId = R.string.settings_partners_sponsors;
                break;
        }
        return titleId;
    }

    private View getScreenView(int screen) {

        View contentView = null;

        switch (screen) {
            case SCREEN_PRIVACY:
                contentView = createPrivacyView();
                break;
            case SCREEN_PUSH_NOTIFICATIONS:
                contentView = createNotificationsView();
                break;
            case SCREEN_SET_HOME_SCREEN:
                contentView = createSetHomeScreenView();
                break;
            case SCREEN_TERMS_AND_CONDITIONS:
                contentView = createTermsView();
                break;
            case SCREEN_VIDEO_STREAM_QUALITY:
                contentView = createVideoStreamQualityView();
                break;
            case SCREEN_PARTNERS:
                contentView = createPartnersScreenView();
                break;

            // Codes with no builder get an empty View, so setScreen still has something to add.
            default:
                contentView = new View(this);
                break;
        }

        return contentView;

    }

    /**
     * Static so callers can name a page without an instance; unknown codes keep the default
     * "settings", which is also the name used for push notifications.
     */
    public static String getTrackingPage (int screen) {

        String trackingPage = "settings";

        switch (screen) {
            case SCREEN_PRIVACY:
                trackingPage = "privacy";
                break;
            case SCREEN_PUSH_NOTIFICATIONS:
                trackingPage = "settings";
                break;
            case SCREEN_SET_HOME_SCREEN:
                trackingPage = "set home page";
                break;
            case SCREEN_GO_WEBSITE:
                trackingPage = "go to website";
                break;
            case SCREEN_FEEDBACK:
                trackingPage = "feedback";
                break;
            case SCREEN_TERMS_AND_CONDITIONS:
                trackingPage = "terms and conditions";
                break;
            case SCREEN_VIDEO_STREAM_QUALITY:
                trackingPage = "video stream quality";
                break;
            case SCREEN_PARTNERS:
                trackingPage = "partners";
                break;

        }

        return trackingPage;

    }
 
    /**
     * The privacy and terms pages both use SettingsTextLayout and differ only in the asset path
     * they load.
     */
    private View createPrivacyView() {

        SettingsTextLayout view = new SettingsTextLayout(this, null);
        view.loadTextFromAssets("settings/privacy", true);
        return view;

    }

    private View createTermsView() {

        SettingsTextLayout view = new SettingsTextLayout(this, null);
        view.loadTextFromAssets("settings/terms", true);
        return view;

    }

    private View createVideoStreamQualityView() {
        return new SettingsVideoStreamQualityLayout(this, null);
    }

    private View createNotificationsView() {
        return new SettingsNotificationLayout(this, null);
    }

    private View createSetHomeScreenView() {

        return new SettingsSetHomeScreenLayout(this, null);

    }

    private View createPartnersScreenView() {

        return new SettingsPartnersLayout(this, null);

    }

}
