/*
 * The application singleton, reached through the static instance. onCreate builds the settings
 * first, then sets up logging, the database, the image loader, live streaming with a quality taken
 * from the settings, and push. It lazily builds trackers, the media player, and the competition
 * and stat-player lists read from the database. It also holds in-memory maps that screens fill and
 * read: fixtures, league tables, radio streams, ticket pages and live-event ids.
 */
package com.norvilio.core;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.telephony.TelephonyManager;
import android.util.Pair;

import com.activeandroid.ActiveAndroid;
import com.adtech.mobilesdk.publisher.configuration.AdtechAdConfiguration;
import com.fenrinex.core.opta.model.Competition;
import com.fenrinex.core.opta.model.CompetitionList;
import com.fenrinex.core.opta.model.FixtureMatchesList;
import com.fenrinex.core.opta.model.LeagueTable;
import com.fenrinex.core.opta.model.Match;
import com.fenrinex.core.opta.model.OptaTeamSquadPlayer;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.norvilio.R;
import com.norvilio.app.model.ArticleList;
import com.norvilio.app.model.Radio;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sydatia.lib.livestreaming.core.PGLiveStreamManager;
import com.sydatia.lib.livestreaming.models.MediaQuality;
import com.wonderpush.sdk.WonderPush;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import twitter4j.conf.ConfigurationBuilder;

/**
 * The application: settings, database, image loader, live streams and trackers are set up at
 * start; it also holds the data shared across screens and the radio player.
 */
public class GApp extends Application implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

	/**
	 * Set in the constructor and again in onCreate, so it is non-null as soon as the application
	 * object exists.
	 */
	public static GApp instance;

	/**
	 * The live-stream library's configuration password is not part of these sources.
	 */
	private static final String LIVE_STREAM_PASSWORD = "";

	/**
	 * Keys of the tracker map: APP_TRACKER is built from a property id string, and the other two
	 * from XML tracker configurations.
	 */
	public enum TrackerName {
		APP_TRACKER, GLOBAL_TRACKER, ECOMMERCE_TRACKER
	}

	private final Map<TrackerName, Tracker> trackers = new HashMap<TrackerName, Tracker>();
	/**
	 * Fixtures and league tables are keyed by season id text; a second add for the same season
	 * replaces the first.
	 */
	private final Map<String, FixtureMatchesList> fixtures = new HashMap<String, FixtureMatchesList>();
	private final Map<String, LeagueTable> leagueTables = new HashMap<String, LeagueTable>();
	private final Map<String, Radio> radios = new HashMap<String, Radio>();
	/**
	 * Keyed by competition id and page number joined by an underscore, such as "7_2", so each page
	 * of a competition is its own entry.
	 */
	private final Map<String, ArticleList> tickets = new HashMap<String, ArticleList>();
	/**
	 * Maps a trimmed match id to a live event id.
	 */
	private final Map<String, String> liveEvents = new HashMap<String, String>();
	private AppSettings settings;
	/**
	 * Boxed, so null means not yet worked out; isTablet fills it on its first call.
	 */
	private Boolean tablet;
	private List<Competition> competitions;
	private List<OptaTeamSquadPlayer> statPlayers;
	private Match nextMatch;

	private MediaPlayer mediaPlayer;
	private boolean muted;
	private boolean radioPlaying;
	private String radioName;
	private String radioUrl;

	public GApp() {
		// Assigning here as well as in onCreate makes instance available from construction, before
		// onCreate runs.
		instance = this;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// Settings come first because the stream quality below reads them.
		settings = new AppSettings();
		DeveloperLog.setAppDebuggable(isDebuggable());
		ActiveAndroid.initialize(this);
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheInMemory(true).build())
				.build());
		try {
			// A failed live-stream setup is only logged, so the app still starts, and the default
			// quality is set afterwards either way.
			PGLiveStreamManager.getInstance().initialize(this, LIVE_STREAM_PASSWORD);
		} catch (Exception e) {
			DeveloperLog.e("Live streaming not initialised", e);
		}
		int quality = settings.getVideoQuality();
		// Example: setting 2 gives HIGH, 1 gives MID, and 0 or any other value gives LOW.
		PGLiveStreamManager.getInstance().setDefaultStreamQuality(
				quality == 2 ? MediaQuality.HIGH : quality == 1 ? MediaQuality.MID : MediaQuality.LOW);
		WonderPush.initialize(this, getString(R.string.wonder_push_client_id), getString(R.string.wonder_push_client_secret));
	}

	@Override
	public void onTerminate() {
		releaseMediaPlayer();
		super.onTerminate();
	}

	public boolean isTablet() {
		if (tablet == null) {
			// Masking keeps only the screen-size bits; LARGE and anything above count as tablet,
			// and the answer is cached.
			int size = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
			tablet = size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
		}
		return tablet;
	}

	public boolean isSocceroos() {
		return getResources().getBoolean(R.bool.is_socceroos);
	}

	public boolean isHal() {
		return getResources().getBoolean(R.bool.is_hal);
	}

	public boolean isAdelaide() {
		return getResources().getBoolean(R.bool.is_adelaide_united);
	}

	public boolean isDebuggable() {
		return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	public Locale getLocale() {
		return Locale.ENGLISH;
	}

	public Typeface getDefaultTypeface() {
		return Typeface.DEFAULT;
	}

	public TelephonyManager getTelephonyManager() {
		return (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
	}

	public String getTeamId() {
		return getString(R.string.gsm_team_id);
	}

	public AppSettings getSettings() {
		return settings;
	}

	public synchronized Tracker getTracker(TrackerName name) {
		Tracker tracker = trackers.get(name);
		// Each name gets at most one tracker; synchronized keeps two threads from both creating
		// it.
		if (tracker == null) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			tracker = name == TrackerName.APP_TRACKER ? analytics.newTracker(getString(R.string.ga_property_id))
					: analytics.newTracker(name == TrackerName.GLOBAL_TRACKER ? R.xml.global_tracker : R.xml.ecommerce_tracker);
			trackers.put(name, tracker);
		}
		return tracker;
	}

	public twitter4j.conf.Configuration getTwitterConfiguration() {
		// A new configuration is built on every call from the four credential strings in
		// resources.
		return new ConfigurationBuilder()
				.setOAuthConsumerKey(getString(R.string.tw_ck))
				.setOAuthConsumerSecret(getString(R.string.tw_cs))
				.setOAuthAccessToken(getString(R.string.tw_t))
				.setOAuthAccessTokenSecret(getString(R.string.tw_ts))
				.build();
	}

	public AdtechAdConfiguration getAdtechAdConfiguration(String alias) {
		return new AdtechAdConfiguration(alias);
	}

	/**
	 * Hands the notification switches to the push service as tags.
	 */
	public void updateWonderPushTags() {
		// Each switch that is on adds its tag and each that is off removes it, so after a call the
		// push tags match all six settings.
		setPushTag("start_match", settings.getNotificationStartMatch());
		setPushTag("half_time", settings.getNotificationHalfTime());
		setPushTag("full_time", settings.getNotificationFullTime());
		setPushTag("goal", settings.getNotificationGoalScored());
		setPushTag("red_card", settings.getNotificationRedCard());
		setPushTag("marketing", settings.getMarketingCommunications());
	}

	private void setPushTag(String tag, boolean on) {
		if (on) {
			WonderPush.addTag(tag);
		} else {
			WonderPush.removeTag(tag);
		}
	}

	private synchronized List<Competition> getCompetitions() {
		// An empty list counts as not loaded, so an empty database is queried again on every call.
		if (competitions == null || competitions.isEmpty()) {
			competitions = CompetitionList.loadFromDatabase();
		}
		return competitions;
	}

	/**
	 * The season of the competition, 0 when the competition is unknown.
	 */
	public int getSeasonId(int competitionId) {
		List<Competition> list = getCompetitions();
		if (list != null) {
			for (Competition c : list) {
				// Competitions without a season are skipped, and the first one with the id wins;
				// no match gives 0.
				if (c.competitionId == competitionId && c.season != null) {
					return c.season.seasonId;
				}
			}
		}
		return 0;
	}

	public Competition getCompetitionBySeasonId(String seasonId) {
		List<Competition> list = getCompetitions();
		if (list != null) {
			for (Competition c : list) {
				// Season ids are compared as text, so "2014" matches seasonId 2014 but " 2014"
				// does not.
				if (c.season != null && String.valueOf(c.season.seasonId).equals(seasonId)) {
					return c;
				}
			}
		}
		return null;
	}

	public Competition getCompetitionByCompetitionId(String competitionId) {
		List<Competition> list = getCompetitions();
		if (list != null) {
			for (Competition c : list) {
				// The same text comparison applies to the competition id; null is returned when
				// nothing matches.
				if (String.valueOf(c.competitionId).equals(competitionId)) {
					return c;
				}
			}
		}
		return null;
	}

	public FixtureMatchesList getFixtures(String seasonId) {
		return fixtures.get(seasonId);
	}

	public void addFixtures(String seasonId, FixtureMatchesList list) {
		fixtures.put(seasonId, list);
	}

	public LeagueTable getLeagueTable(String seasonId) {
		return leagueTables.get(seasonId);
	}

	public void addLeagueTable(String seasonId, LeagueTable table) {
		leagueTables.put(seasonId, table);
	}

	public synchronized List<OptaTeamSquadPlayer> getStatPlayers() {
		// The same reload rule as for competitions applies: a null or empty list triggers a
		// database read.
		if (statPlayers == null || statPlayers.isEmpty()) {
			statPlayers = OptaTeamSquadPlayer.loadFromDatabase();
		}
		return statPlayers;
	}

	public synchronized void clearStatPlayersCache() {
		// Clearing to null makes the next getStatPlayers call read the database again.
		statPlayers = null;
	}

	public String getOptaPlayerLogoUrl(String playerId) {
		List<OptaTeamSquadPlayer> players = getStatPlayers();
		if (players != null) {
			for (OptaTeamSquadPlayer p : players) {
				// Players without an id are skipped; the first player whose id matches gives the
				// logo URL.
				if (p.getPlayerId() != null && p.getPlayerId().equals(playerId)) {
					return p.getLogoUrl();
				}
			}
		}
		return null;
	}

	public void addRadio(String competitionId, ArticleList list) {
		// Keys come from the list's pairs; a later radio under an existing key replaces the
		// earlier one.
		for (Pair<String, Radio> pair : list.getAllRadio()) {
			radios.put(pair.first, pair.second);
		}
	}

	public String getABCRadioUrl(String matchId) {
		// Example: match "123" looks up the key "abc123", while the FN variant uses "fn123".
		return getRadioUrl("abc" + matchId);
	}

	public String getFNRadioUrl(String matchId) {
		return getRadioUrl("fn" + matchId);
	}

	private String getRadioUrl(String key) {
		Radio radio = radios.get(key);
		// A missing radio or URL yields an empty string rather than null.
		return radio == null || radio.getUrl() == null ? "" : radio.getUrl();
	}

	/**
	 * Each page of a competition's tickets is kept; the first one naming the match wins.
	 */
	public void addTickets(String competitionId, ArticleList list) {
		tickets.put(competitionId + "_" + list.getPage(), list);
	}

	public String getTicketUrl(String matchId) {
		// Pages are scanned in the map's iteration order; null or empty URLs are passed over, and
		// an empty string is returned when no page names the match.
		for (ArticleList list : tickets.values()) {
			String url = list.getTicketUrl(matchId);
			if (url != null && url.length() > 0) {
				return url;
			}
		}
		return "";
	}

	/**
	 * Pairs of (match id, live event id).
	 */
	public void addLiveMatches(List<Pair<String, String>> pairs) {
		for (Pair<String, String> pair : pairs) {
			// Pairs with a null match id are dropped; " 42 " is stored under "42", and a repeated
			// id overwrites the earlier event.
			if (pair.first != null) {
				liveEvents.put(pair.first.trim(), pair.second);
			}
		}
	}

	public String getLiveEventIdByMatch(String matchId) {
		// The argument is not trimmed, so it must equal the trimmed stored id.
		return liveEvents.get(matchId);
	}

	public Match getNextMatch() {
		return nextMatch;
	}

	public void setNextMatch(Match match) {
		nextMatch = match;
	}

	public synchronized MediaPlayer getMediaPlayer() {
		// Created lazily on the music stream; the same player is returned until releaseMediaPlayer
		// clears it.
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		}
		return mediaPlayer;
	}

	public synchronized void releaseMediaPlayer() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			// Clearing after release makes the next getMediaPlayer build a fresh player instead of
			// returning a released one.
			mediaPlayer = null;
		}
	}

	public boolean isMuted() {
		return muted;
	}

	public void setMuted(boolean muted) {
		this.muted = muted;
	}

	public boolean isRadioPlaying() {
		return radioPlaying;
	}

	public void setRadioPlaying(boolean radioPlaying) {
		this.radioPlaying = radioPlaying;
	}

	public String getRadioName() {
		return radioName;
	}

	public void setRadioName(String radioName) {
		this.radioName = radioName;
	}

	public String getRadioUrl() {
		return radioUrl;
	}

	public void setRadioUrl(String radioUrl) {
		this.radioUrl = radioUrl;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// When this is registered as the prepared listener, playback starts as soon as preparation
		// ends.
		mp.start();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Resetting returns the player to its idle state so it can be prepared again; returning
		// true marks the error handled, so no completion callback follows.
		mp.reset();
		setRadioPlaying(false);
		return true;
	}
}
