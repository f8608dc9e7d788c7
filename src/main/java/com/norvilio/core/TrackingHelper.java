/*
 * Sends page-view analytics to two back ends: an Omniture AppMeasurement instance and the app and
 * global Google Analytics trackers from GApp. The static block configures the shared measurement
 * object once, the first time the class is used, so GApp.instance must already exist by then.
 * Callers pass one of the PAGE_ constants, plus up to five optional props, to a trackPageEvent
 * overload. Each overload builds a data table for Omniture and then records the same page name as
 * a screen view in both Google trackers. startActivity and stopActivity pass activity lifecycle
 * calls through to the measurement object.
 */
package com.norvilio.core;

import android.app.Activity;

import com.norvilio.R;
import com.norvilio.core.utils.StringUtil;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.omniture.AppMeasurement;

import java.util.Hashtable;

public class TrackingHelper {
    private static final String TRACKING_SERVER = "metrics.example";
    
    public static final String PAGE_ARTICLE = "article";
    public static final String PAGE_ARTICLE_SHARE = "article share";
    public static final String PAGE_FIXTURES = "fixtures";
    public static final String PAGE_MATCH_CENTRE = "match centre";
    public static final String PAGE_MATCH_COMMENTS = "match comments";
    public static final String PAGE_MATCH_LINEUPS = "match lineups";
    public static final String PAGE_MATCH_PREVIEW = "match preview";
    public static final String PAGE_MATCH_REPORT = "match report";
    public static final String PAGE_MATCH_STATISTICS = "match statistics";
    public static final String PAGE_MATCH_VIDEOS = "match videos";
    public static final String PAGE_PLAYER_PROFILE = "player profile";
    public static final String PAGE_PLAYER_STATISTICS = "player statistics";
    public static final String PAGE_STATISTICS_PLAYERS = "statistics players";
    public static final String PAGE_STATISTICS_TEAM = "statistics team";
    public static final String PAGE_NEWS = "news";
    public static final String PAGE_SQUAD = "squad";
    public static final String PAGE_STANDINGS = "standings";
    public static final String PAGE_TWITTER = "twitter";
    public static final String PAGE_VIDEO = "video";
    public static final String PAGE_VIDEOS = "videos";
    public static final String PAGE_SETTINGS = "settings";
    
    public static final String PAGE_SETTINGS_PRIVACY = "privacy";
    public static final String PAGE_SETTINGS_TERMS = "terms and conditions";
    public static final String PAGE_SETTINGS_FEEDBACK = "feedback";
    public static final String PAGE_SETTINGS_PARTNERS = "partners";
    public static final String PAGE_SETTINGS_GO_TO_WEBSITE = "go to website";
    public static final String PAGE_SETTINGS_VIDEO_STREAM_QUALITY = "video stream quality";
    public static final String PAGE_SETTINGS_SET_HOME_PAGE = "set home page";
    
    /**
     * Shared by every call in this class; it is created and set up in the static block below.
     */
    private static AppMeasurement measurement;
    
    static {
        measurement = new AppMeasurement(GApp.instance.getApplicationContext());
        measurement.account = GApp.instance.getString(R.string.omniture_tracking_account);
        // Starts with empty page fields, so each page name reaches Omniture through the data table
        // given to track.
        measurement.pageName = "";
        measurement.pageURL = "";
        measurement.currencyCode = "USD";
        
        // Debug builds turn on the library's debugTracking flag; release builds leave it unset.
        if (GApp.instance.isDebuggable()) {
            measurement.debugTracking = true;
        }
        
        measurement.trackingServer = TRACKING_SERVER;
    }
    
    public static void startActivity(Activity activity) {
        measurement.startActivity(activity);
    }
    
    public static void stopActivity() {
        measurement.stopActivity();
    }

    /**
     * Both trackers get the same screen name, and then one empty screen-view hit each, so the hit
     * is reported under that name.
     */
    private static void trackGAPageEvent(String pageName) {
        Tracker appTracker = GApp.instance.getTracker(GApp.TrackerName.APP_TRACKER);
        Tracker globalTracker = GApp.instance.getTracker(GApp.TrackerName.GLOBAL_TRACKER);
        
        appTracker.setScreenName(pageName);
        globalTracker.setScreenName(pageName);
        
        appTracker.send(new HitBuilders.ScreenViewBuilder().build());
        globalTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
    
    /**
     * Sends only the page name; Hashtable rejects null values, so a null pageName throws
     * NullPointerException before anything is sent.
     */
    public static void trackPageEvent(String pageName) {
        Hashtable<String, Object> data = new Hashtable<String, Object>();
        
        data.put("pageName", pageName);
        
        measurement.track(data);
        
        trackGAPageEvent(pageName);
    }
    
    public static void trackPageEvent(String pageName, String prop1) {
        Hashtable<String, Object> data = new Hashtable<String, Object>();
        
        data.put("pageName", pageName);
        
        // An optional prop is left out of the table when StringUtil.isNullOrEmpty flags it, rather
        // than being sent blank.
        if (!StringUtil.isNullOrEmpty(prop1)) {
            data.put("prop1", prop1);
        }
        
        measurement.track(data);
        
        trackGAPageEvent(pageName);
    }
    
    /**
     * Props keep their own slots; for example ("match centre", "", "x") sends pageName and
     * prop2=x, and prop2 does not move into prop1.
     */
    public static void trackPageEvent(String pageName, String prop1, String prop2) {
        Hashtable<String, Object> data = new Hashtable<String, Object>();
        
        data.put("pageName", pageName);
        
        if (!StringUtil.isNullOrEmpty(prop1)) {
            data.put("prop1", prop1);
        }
        
        if (!StringUtil.isNullOrEmpty(prop2)) {
            data.put("prop2", prop2);
        }
        
        measurement.track(data);
        
        trackGAPageEvent(pageName);
    }
    
    public static void trackPageEvent(String pageName, String prop1, String prop2, String prop3) {
        Hashtable<String, Object> data = new Hashtable<String, Object>();
        
        data.put("pageName", pageName);
        
        if (!StringUtil.isNullOrEmpty(prop1)) {
            data.put("prop1", prop1);
        }
        
        if (!StringUtil.isNullOrEmpty(prop2)) {
            data.put("prop2", prop2);
        }
        
        if (!StringUtil.isNullOrEmpty(prop3)) {
            data.put("prop3", prop3);
        }
        
        measurement.track(data);
        
        trackGAPageEvent(pageName);
    }
    
    /**
     * Follows the same pattern for five props; each one is checked on its own, so any mix of them
     * may be sent.
     */
    public static void trackPageEvent(String pageName, String prop1, String prop2, String prop3,
            String prop4, String prop5) {
        Hashtable<String, Object> data = new Hashtable<String, Object>();
        
        data.put("pageName", pageName);
        
        if (!StringUtil.isNullOrEmpty(prop1)) {
            data.put("prop1", prop1);
        }
        
        if (!StringUtil.isNullOrEmpty(prop2)) {
            data.put("prop2", prop2);
        }
        
        if (!StringUtil.isNullOrEmpty(prop3)) {
            data.put("prop3", prop3);
        }
        
        if (!StringUtil.isNullOrEmpty(prop4)) {
            data.put("prop4", prop4);
        }
        
        if (!StringUtil.isNullOrEmpty(prop5)) {
            data.put("prop5", prop5);
        }
        
        measurement.track(data);
        
        trackGAPageEvent(pageName);
    }
}
