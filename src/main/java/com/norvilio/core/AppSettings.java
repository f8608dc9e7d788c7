/*
 * Reads and writes app preferences in one private SharedPreferences file and tells listeners which
 * key changed. Each setter commits synchronously and then calls notifyList with the key it wrote,
 * so a listener that reads the value back sees the new one. Getters fall back to defaults when a
 * key is absent: notifications and marketing on, video quality 2, home screen 0, update timeout
 * five minutes. The listener list is synchronized, and notifyList holds its lock while calling
 * out.
 */
package com.norvilio.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppSettings {

	public static final String PREF_LIVE_REFRESH_SPEED = "REFRESH_SPEED";

	/**
	 * Durations in milliseconds, each built from the one above; DAY is 86,400,000, which still
	 * fits in an int.
	 */
	public static int SECOND = 1000;
	public static int MINUTE = SECOND * 60;
	public static int HOUR = MINUTE * 60;
	public static int DAY = HOUR * 24;

	private static final String PREFERENCES = "Livesport";
	private static final String PREF_DEVICE_INFO = "DeviceInfo";
	private static final String PREF_REGISTER_ID = "RegisterId";
	
	private static final String PREF_NOTIFIACATION_HALF_TIME = "NotificationHalfTime";
	private static final String PREF_NOTIFIACATION_FULL_TIME = "NotificationFullTime";
	private static final String PREF_NOTIFIACATION_GOAL_SCORED = "NotificationGoalScored";
	private static final String PREF_NOTIFIACATION_RED_CARD = "NotificationRedcard";
	private static final String PREF_NOTIFIACATION_START_MATCH = "NotificationStartMatch";
	private static final String PREF_NOTIFIACATION_MARKETING = "NotificationMarketing";

	private static final String PREF_VIDEO_QUALITY = "VideoQuality";
	private static final String PREF_HOME_SCREEN = "HomeScreen";
	
	public void addListener(Listener listener) {
		// Null and duplicate listeners are ignored, so a listener added twice is notified once.
		synchronized (listenerList) {
			if (listener != null && !listenerList.contains(listener)) {
				listenerList.add(listener);
			}
		}
	}

	public void removeListener(Listener listener) {
		synchronized (listenerList) {
			if (listener != null) {
				listenerList.remove(listener);	
			}
		}
	}

	public long getUpdateTimeout() {
		// The default is MINUTE * 5 = 300,000 ms, widened to long.
		return getPreferences().getLong("UPDATE_TIMEOUT", MINUTE * 5);
	}

	public void setUpdateTimeout(long value) {
		getPreferences().edit().putLong("UPDATE_TIMEOUT", value).commit();
		notifyList("UPDATE_TIMEOUT");
	}

	public SharedPreferences getPreferences() {
		return GApp.instance.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
	
	/**
	 * Opens any other named preferences file, also in private mode.
	 */
	public SharedPreferences getPreferences(String name) {
		return GApp.instance.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public String getDeviceInfoActionUrl() {
		// Returns an empty string when nothing has been stored.
		return getPreferences().getString(PREF_DEVICE_INFO, "");
	}

	public void setDeviceInfoActionUrl(String value) {
		getPreferences().edit().putString(PREF_DEVICE_INFO, value).commit();
		notifyList(PREF_DEVICE_INFO);
	}
	
	public String getRegisterId() {
		return getPreferences().getString(PREF_REGISTER_ID, "");
	}

	public void setRegisterId(String value) {
		getPreferences().edit().putString(PREF_REGISTER_ID, value).commit();
		notifyList(PREF_REGISTER_ID);
	}

	public int getHomeScreen() {
		return getPreferences().getInt(PREF_HOME_SCREEN, 0);
	}

	public void setHomeScreen(int value) {
		getPreferences().edit().putInt(PREF_HOME_SCREEN, value).commit();
		notifyList(PREF_HOME_SCREEN);
	}

	public boolean getNotificationStartMatch() {
		return getPreferences().getBoolean(PREF_NOTIFIACATION_START_MATCH, true);
	}

	public void setNotificationStartMatch(boolean value) {
		getPreferences().edit().putBoolean(PREF_NOTIFIACATION_START_MATCH, value).commit();
		notifyList(PREF_NOTIFIACATION_START_MATCH);
	}
	
	public boolean getNotificationHalfTime() {
		return getPreferences().getBoolean(PREF_NOTIFIACATION_HALF_TIME, true);
	}

	public void setNotificationHalfTime(boolean value) {
		getPreferences().edit().putBoolean(PREF_NOTIFIACATION_HALF_TIME, value).commit();
		notifyList(PREF_NOTIFIACATION_HALF_TIME);
	}
	
	public boolean getNotificationFullTime() {
		return getPreferences().getBoolean(PREF_NOTIFIACATION_FULL_TIME, true);
	}

	public void setNotificationFullTime(boolean value) {
		getPreferences().edit().putBoolean(PREF_NOTIFIACATION_FULL_TIME, value).commit();
		notifyList(PREF_NOTIFIACATION_FULL_TIME);
	}

	public boolean getNotificationGoalScored() {
		return getPreferences().getBoolean(PREF_NOTIFIACATION_GOAL_SCORED, true);
	}

	public void setNotificationGoalScored(boolean value) {
		getPreferences().edit().putBoolean(PREF_NOTIFIACATION_GOAL_SCORED, value).commit();
		notifyList(PREF_NOTIFIACATION_GOAL_SCORED);
	}

	public boolean getNotificationRedCard() {
		return getPreferences().getBoolean(PREF_NOTIFIACATION_RED_CARD, true);
	}

	public void setNotificationRedCard(boolean value) {
		getPreferences().edit().putBoolean(PREF_NOTIFIACATION_RED_CARD, value).commit();
		notifyList(PREF_NOTIFIACATION_RED_CARD);
	}

	
	public boolean getMarketingCommunications() {
		return getPreferences().getBoolean(PREF_NOTIFIACATION_MARKETING, true);
	}

	public void setMarketingCommunications(boolean value) {
		getPreferences().edit().putBoolean(PREF_NOTIFIACATION_MARKETING, value).commit();
		notifyList(PREF_NOTIFIACATION_MARKETING);
	}

	public int getVideoQuality() {
		return getPreferences().getInt(PREF_VIDEO_QUALITY, 2);
	}

	public void setVideoQuality(int value) {
		getPreferences().edit().putInt(PREF_VIDEO_QUALITY, value).commit();
		notifyList(PREF_VIDEO_QUALITY);
	}

	/**
	 * Though declared after the methods, it is initialized at construction like any field, so it
	 * exists before any listener call.
	 */
	private final List<Listener> listenerList = Collections.synchronizedList(new ArrayList<Listener>());

	private void notifyList(String key) {
		synchronized (listenerList) {
			for (Listener l : listenerList) {
				try {
					// Each listener's failure is caught and printed, so one failing listener does
					// not stop the others from being told.
					l.onAppSettingsChanged(key);
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}
	}

	public String getAppUrl() {
		return getAppUrl(false);
	}
	
	public String getAppUrl(boolean shortLink) {
		// Returns fixed store links, the short one when shortLink is true.
		return shortLink ? "http://goo.gl/DvQeX" : "https://play.google.com/store/apps/details?id=com.livesport";
	}

	public interface Listener {
		/**
		 * Receives the preference key that was written, for example "UPDATE_TIMEOUT".
		 */
		void onAppSettingsChanged(String key);
	}
}
