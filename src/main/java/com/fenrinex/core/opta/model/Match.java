/*
 * Holds one match parsed from XML by the Simple framework. The framework fills the raw attributes
 * and nested event lists first, then runs build() as the commit hook, which derives the start
 * time, the team objects, numeric scores and the per-team player and goal lists.
 * createSubEventsList() turns lineups, substitutions, bench entries, bookings and goals into
 * Player objects and attaches each event to a player found through getPlayer(). Because of that,
 * the lists it searches must be filled in the order it uses. getMatchTime() and getMatchHashtag()
 * build display text from this state, and callers set the competition, round name and ticket and
 * radio flags separately.
 */
package com.fenrinex.core.opta.model;

import android.content.res.Resources;

import com.norvilio.core.utils.StringUtil;
import com.fenrinex.core.opta.Constants;
import com.fenrinex.core.opta.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

@Root(strict = false)
public class Match extends SoccerEvent {
	@Attribute(name = "match_id", required = false)
	private String id;

	@Attribute(name = "date_utc", required = false)
	private String utcDateString;

	@Attribute(name = "time_utc", required = false)
	private String utcTimeString;

	@Attribute(name = "winner", required = false)
	private String winner;

	@Attribute(name = "team_A_id", required = false)
	private String homeTeamId;

	@Attribute(name = "team_B_id", required = false)
	private String awayTeamId;

	@Attribute(name = "team_A_name", required = false)
	private String homeTeamName;

	@Attribute(name = "team_B_name", required = false)
	private String awayTeamName;
	
	@Attribute(name = "gameweek", required = false)
	private String gameweek;
	
	@Attribute(name = "fs_A", required = false)
	private String homeTeamFullTimeGoalsStr;

	@Attribute(name = "fs_B", required = false)
	private String awayTeamFullTimeGoalsStr;

	@Attribute(name = "ets_A", required = false)
	private String homeTeamExtraTimeGoalsStr;

	@Attribute(name = "ets_B", required = false)
	private String awayTeamExtraTimeGoalsStr;

	@Attribute(name = "ps_A", required = false)
	private String homeTeamPenaltyGoalsStr;

	@Attribute(name = "ps_B", required = false)
	private String awayTeamPenaltyGoalsStr;

	@Attribute(name = "minute", required = false)
	private String minute;
	
	@Attribute(name = "minute_extra", required = false)
	private String minuteExtra;

	@Attribute(name = "match_period", required = false)
	private String matchPeriod;

	@Attribute(name = "status", required = false)
	private String status;

	@ElementList(entry = "event", inline = true, required = false)
	@Path("lineups")
	private List<MatchEvent> lineups;

	@ElementList(entry = "event", inline = true, required = false)
	@Path("lineups_bench")
	private List<MatchEvent> substitutionsOnBench;

	@ElementList(entry = "event", inline = true, required = false)
	@Path("bookings")
	private List<MatchEvent> bookings;

	@ElementList(entry = "sub", inline = true, required = false)
	@Path("substitutions")
	private List<Substitute> substitutions;

	@ElementList(entry = "goal", inline = true, required = false)
	@Path("goals")
	private List<Goal> goals;

	/**
	 * Starts as an empty list rather than null, unlike the other event lists.
	 */
	@ElementList(entry = "data", inline = true, required = false)
	@Path("statistics")
	private List<MatchStatistics> statistics = new ArrayList<MatchStatistics>();

	/**
	 * Derived in build() from the string attributes above. The extra-time values stay null when
	 * their attribute is empty, and getHomeTeamGoals() and getAwayTeamGoals() use that null to
	 * pick the score.
	 */
	private int homeTeamFullTimeGoals;
	private int awayTeamFullTimeGoals;
	private Integer homeTeamExtraTimeGoals;
	private Integer awayTeamExtraTimeGoals;
	private int homeTeamPenaltyGoals;
	private int awayTeamPenaltyGoals;
	private Integer gameweekInt;

	/**
	 * Filled by createSubEventsList(), which creates every one of these lists anew each time it
	 * runs.
	 */
	private List<MatchEvent> homeTeamGoalsList;
	private List<MatchEvent> guestTeamGoalsList;

	private List<Player> homeTeamPlayers;
	private List<Player> guestTeamPlayers;
	private List<Player> homeSubstitutePlayers;
	private List<Player> guestSubstitutePlayers;

	/**
	 * Milliseconds since the epoch, set by build(); it keeps its previous value, 0 on a fresh
	 * object, if the date cannot be parsed.
	 */
	private long startDate;
	private ITeam awayTeam;
	private ITeam homeTeam;
	/**
	 * Set when time_utc is empty, in which case startDate carries a placeholder time of 00:00:01.
	 */
	private boolean timeNotDefined;
	
	/**
	 * No path is given, so commentary entries are read as direct children of the match element.
	 */
	@ElementList(entry = "commentary", inline = true, required = false)
	private List<MatchComment> comments;
	
	/**
	 * Read from the name attribute of the matchinfo/venue element; setVenueName can replace it
	 * afterwards.
	 */
	@Attribute(name = "name", required = false)
	@Path("matchinfo/venue")
	private String venueName;


    @Override
	public String getId() {
		return id;
	}

	@Override
	public long getStartTime() {
		return startDate;
	}

	@Override
	public long getEndTime() {
		return 0;
	}

	@Override
	public ITeam getHomeTeam() {
		return homeTeam;
	}

	@Override
	public ITeam getAwayTeam() {
		return awayTeam;
	}

	@Override
	public String getStatus() {
		return status;
	}
	
	public void setVenueName(String name) {
		venueName = name;
	}
	
	public String getVenueName() {
		return venueName;
	}
	
	@Override
	public String getGameweek() {
		return gameweek;
	}
	
	public Integer getGameweekInt() {
		return gameweekInt;
	}
	
	/**
	 * Fallback for getRoundName() when gameweek is empty; empty by default.
	 */
	private String roundName = "";
	
	public void setRoundName(String name) {
		roundName = name;
	}
	
	
	/**
	 * For gameweek "5" this returns "Round 5"; otherwise it returns the name set through
	 * setRoundName, or "" if none was set.
	 */
	public String getRoundName() {
		if (!StringUtil.isNullOrEmpty(gameweek)) {
			return String.format("Round %s", gameweek);
		} else {
			return roundName; 
		}
	}
	
	/**
	 * Same rule as the instance method, for callers that hold only the raw strings.
	 */
	public static String getRoundName(String gameweek, String roundStr) {
		if (!StringUtil.isNullOrEmpty(gameweek)) {
			return String.format("Round %s", gameweek);
		} else {
			return roundStr; 
		}
	}

	/**
	 * The winner attribute names the home side team_A. A null winner makes this check and the two
	 * below return false.
	 */
	public boolean isHomeTeamWinner() {
		return "team_A".equalsIgnoreCase(winner);
	}

	public boolean isDraw() {
		return "draw".equalsIgnoreCase(winner);
	}

	public boolean isWinnerYetUnknown() {
		return "yet unknown".equalsIgnoreCase(winner);
	}

	@Override
	public int getHomeTeamGoals() {
		// The extra-time score wins when present: fs_A "1" with ets_A "2" gives 2, while an empty
		// ets_A gives 1. Penalty goals are never added in.
		return homeTeamExtraTimeGoals == null ? homeTeamFullTimeGoals : homeTeamExtraTimeGoals;
	}

	@Override
	public int getAwayTeamGoals() {
		return awayTeamExtraTimeGoals == null ? awayTeamFullTimeGoals : awayTeamExtraTimeGoals;
	}
	
	public int getHomeTeamPenaltyGoals() {
		return homeTeamPenaltyGoals;
	}
	
	public int getAwayTeamPenaltyGoals() {
		return awayTeamPenaltyGoals;
	}
	
	/**
	 * An empty or missing minute counts as 0; a non-numeric value throws NumberFormatException.
	 */
	public int getMinute() {

		String minuteText = StringUtil.isNullOrEmpty(minute) ? "0" : minute;
		return Integer.parseInt(minuteText);
	}
	
	public int getMinuteExtra() {

		String minuteText = StringUtil.isNullOrEmpty(minuteExtra) ? "0" : minuteExtra;
		return Integer.parseInt(minuteText);
	}

	public Iterable<MatchEvent> getHomeTeamGoalsList() {
		return homeTeamGoalsList;
	}

	public Iterable<MatchEvent> getGuestTeamGoalsList() {
		return guestTeamGoalsList;
	}

	public List<Player> getHomeTeamPlayers() {
		return homeTeamPlayers;
	}

	public List<Player> getGuestTeamPlayers() {
		return guestTeamPlayers;
	}

	public List<Player> getHomeSubstitutePlayers() {
		return homeSubstitutePlayers;
	}

	public List<Player> getGuestSubstitutePlayers() {
		return guestSubstitutePlayers;
	}
	
	public List<MatchComment> getComments() {
		return comments;
	}
	
	public List<MatchStatistics> getStatistics() {
		return statistics;
	}

	/**
	 * Order matters here. Starters come first, then substitutes coming on, then bench entries,
	 * then bookings and goals, because each later step uses getPlayer() to find a player added by
	 * an earlier one.
	 */
	private void createSubEventsList() {

		homeTeamGoalsList = new ArrayList<MatchEvent>();
		guestTeamGoalsList = new ArrayList<MatchEvent>();
		homeTeamPlayers = new ArrayList<Player>();
		guestTeamPlayers = new ArrayList<Player>();
		homeSubstitutePlayers = new ArrayList<Player>();
		guestSubstitutePlayers = new ArrayList<Player>();

		// Only events flagged as lineup entries become starters. Any entry whose team id is not
		// the home id, compared case-insensitively, goes to the guest side.
		if (lineups != null) {
			for (MatchEvent me : lineups) {
				if (me.isLineup()) {
					Player pl = new Player(me.getPersonId(), me.getPerson(), me.getPersonShirtnumber());
					if (me.getTeamId().equalsIgnoreCase(homeTeamId)) {
						homeTeamPlayers.add(pl);
					} else {
						guestTeamPlayers.add(pl);
					}
				}
			}
		}
		
		if (substitutions != null) {
			for (Substitute sub : substitutions) {
				MatchEvent evIn = sub.getEventIn();
				if (evIn != null) {
					Player pl = new Player(evIn.getPersonId(), evIn.getPerson(), evIn.getPersonShirtnumber());
					pl.addMatchEvent(evIn.getMinute(), evIn.getMinuteExtra(), evIn.getCode());
					if (evIn.getTeamId().equalsIgnoreCase(homeTeamId)) {
						homeSubstitutePlayers.add(pl);
					} else {
						guestSubstitutePlayers.add(pl);
					}
				}
				// The player going off gets the event only if already listed, normally as a
				// starter.
				MatchEvent evOut = sub.getEventOut();
				if (evOut != null) {
					Player p = getPlayer(evOut.getPersonId());
					if (p != null) {
						p.addMatchEvent(evOut.getMinute(), evOut.getMinuteExtra(), evOut.getCode());
					}
				}
			}
		}

		// Bench entries for a player already known, such as one who came on, are skipped so that
		// no player is listed twice.
		if (substitutionsOnBench != null) {
			for (MatchEvent me : substitutionsOnBench) {
				Player pl = getPlayer(me.getPersonId());
				if (pl == null) {
					Player benchPlayer = new Player(me.getPersonId(), me.getPerson(), me.getPersonShirtnumber());
					if (me.getTeamId().equalsIgnoreCase(homeTeamId)) {
						homeSubstitutePlayers.add(benchPlayer);
					} else {
						guestSubstitutePlayers.add(benchPlayer);
					}
				}
			}
		}

		if (bookings != null) {
			for (MatchEvent me : bookings) {
				Player p = getPlayer(me.getPersonId());
				if (p != null) {
					p.addMatchEvent(me.getMinute(), me.getMinuteExtra(), me.getCode());
				}
			}
		}

		if (goals != null) {
			for (Goal g : goals) {
				MatchEvent evGoal = g.getGoal();
				if (evGoal != null) {
					// An own goal is credited to the other side's list, so an own goal by a
					// home-team player lands in guestTeamGoalsList. A goal whose team id matches
					// neither side is left out of both lists but is still recorded on the scorer
					// below.
					if (evGoal.getTeamId().equalsIgnoreCase(homeTeamId)) {
						if (evGoal.isOwnGoal()) {
							guestTeamGoalsList.add(evGoal);
						} else {
							homeTeamGoalsList.add(evGoal);
						}
					} else if (evGoal.getTeamId().equalsIgnoreCase(awayTeamId)) {
						if (evGoal.isOwnGoal()) {
							homeTeamGoalsList.add(evGoal);
						} else {
							guestTeamGoalsList.add(evGoal);
						}
					}

					Player p = getPlayer(evGoal.getPersonId());
					if (p != null) {
						p.addMatchEvent(evGoal.getMinute(), evGoal.getMinuteExtra(), evGoal.getCode());
					}
				}
			}
		}
	}

	/**
	 * Linear, case-insensitive search through home starters, guest starters, home substitutes and
	 * guest substitutes, in that order. The first match wins, and null means the player was not
	 * found.
	 */
	private Player getPlayer(String playerId) {
		for (Player pl : homeTeamPlayers) {
			if (pl.id.equalsIgnoreCase(playerId)) {
				return pl;
			}
		}
		for (Player pl : guestTeamPlayers) {
			if (pl.id.equalsIgnoreCase(playerId)) {
				return pl;
			}
		}
		for (Player pl : homeSubstitutePlayers) {
			if (pl.id.equalsIgnoreCase(playerId)) {
				return pl;
			}
		}
		for (Player pl : guestSubstitutePlayers) {
			if (pl.id.equalsIgnoreCase(playerId)) {
				return pl;
			}
		}
		return null;
	}
	
	/**
	 * Returns "" for an empty status or for any status other than Played or Playing. It also
	 * returns "" for a Playing match whose period is empty or unrecognised.
	 */
	public String getMatchTime(Resources res) {
		String time = "";
		
		if (StringUtil.isNullOrEmpty(status)) {
			time = "";
			
		} else if (status.equalsIgnoreCase("Played")) {
			time = res.getString(R.string.match_period_FT_shot);
		
		} else if (status.equalsIgnoreCase("Playing")) {
			
			if (StringUtil.isNullOrEmpty(matchPeriod)) {
				time = "";
				
			} else {
				
				// Extra minutes switch to the two-part format, so minute 45 with minute_extra 2
				// gives "45' + 2'". Without them the unused second argument is ignored and minute
				// 45 gives "45'".
				String timeFormat = "%s'";
				
				if (getMinuteExtra() > 0)
					timeFormat = "%s' + %s'";
				
				if (matchPeriod.equalsIgnoreCase("1H"))
					time = String.format(timeFormat, minute, minuteExtra);
				
				else if (matchPeriod.equalsIgnoreCase("2H"))
					time = String.format(timeFormat, minute, minuteExtra);
				
				else if (matchPeriod.equalsIgnoreCase("HT"))
					time =  res.getString(R.string.match_period_HT_shot);
				
				else if (matchPeriod.equalsIgnoreCase("E1"))
					time =  String.format(timeFormat, minute, minuteExtra);
				
				else if (matchPeriod.equalsIgnoreCase("E2"))
					time =  String.format(timeFormat, minute, minuteExtra);
				
				else if (matchPeriod.equalsIgnoreCase("EH"))
					time =  res.getString(R.string.match_period_EH);
				
				else if (matchPeriod.equalsIgnoreCase("PS"))
					time =  res.getString(R.string.match_period_PS);
				
				else if (matchPeriod.equalsIgnoreCase("FT"))
					time =  res.getString(R.string.match_period_FT_shot);
			}
		}
		return time;
	}

	@Commit
	public void build() {
		// Date and time are joined and read as UTC in the English locale, for example "2015-03-01
		// 08:30:00".
		SimpleDateFormat matchStartDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
		matchStartDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		try {
			// A missing time is replaced by a placeholder so the date still parses, and the flag
			// records that the time is not real.
			if (StringUtil.isNullOrEmpty(utcTimeString)) {
				utcTimeString = "00:00:01";
				timeNotDefined = true;
			}
			startDate = matchStartDateFormat.parse(String.format("%s %s", utcDateString, utcTimeString)).getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}

		homeTeam = Team.createTeam(homeTeamId, homeTeamName);
		awayTeam = Team.createTeam(awayTeamId, awayTeamName);

		// Each parsed event is updated before createSubEventsList() reads its ids, teams and
		// minutes.
		if (lineups != null) {
			for (MatchEvent me : lineups) {
				me.update();
			}
		}
		if (substitutionsOnBench != null) {
			for (MatchEvent me : substitutionsOnBench) {
				me.update();
			}
		}
		if (bookings != null) {
			for (MatchEvent me : bookings) {
				me.update();
			}
		}
		if (substitutions != null) {
			for (Substitute sub : substitutions) {
				sub.update();
			}
		}
		if (goals != null) {
			for (Goal g : goals) {
				g.update();
			}
		}
		createSubEventsList();

		// Empty scores become 0; a non-numeric value throws NumberFormatException out of build().
		homeTeamFullTimeGoals = Integer.parseInt(StringUtil.isNullOrEmpty(homeTeamFullTimeGoalsStr) ? "0" : homeTeamFullTimeGoalsStr);
		awayTeamFullTimeGoals = Integer.parseInt(StringUtil.isNullOrEmpty(awayTeamFullTimeGoalsStr) ? "0" : awayTeamFullTimeGoalsStr);
 
		homeTeamExtraTimeGoals = StringUtil.isNullOrEmpty(homeTeamExtraTimeGoalsStr) ? null : Integer.parseInt(homeTeamExtraTimeGoalsStr);
		awayTeamExtraTimeGoals = StringUtil.isNullOrEmpty(awayTeamExtraTimeGoalsStr) ? null : Integer.parseInt(awayTeamExtraTimeGoalsStr);
		
		homeTeamPenaltyGoals = Integer.parseInt(StringUtil.isNullOrEmpty(homeTeamPenaltyGoalsStr) ? "0" : homeTeamPenaltyGoalsStr);
		awayTeamPenaltyGoals = Integer.parseInt(StringUtil.isNullOrEmpty(awayTeamPenaltyGoalsStr) ? "0" : awayTeamPenaltyGoalsStr);
		
		// Null when gameweek is empty, so callers must handle a missing round number.
		gameweekInt = !StringUtil.isNullOrEmpty(gameweek) ? Integer.parseInt(gameweek) : null;
	}
	
	/**
	 * These fields are not parsed from XML; callers set them through the setters below.
	 */
	private int competitionId;
	private String competitionName;
	private boolean canBuyTickets;
	private boolean canRadio;
	
	public int getCompetitionId() {
		return competitionId;
	}
	
	public void setCompetitionId(int id) {
		competitionId = id;
	}
	
	public void setCompetitionName(String name) {
		competitionName = name;
	}
	
	@Override
	public String getCompetitionName() {
		return competitionName;
	}
	
	/**
	 * Builds a tag from two short team codes. A code from Constants.getTeamHash is used when it is
	 * non-empty, then the first three letters of the team name, then the full name. %S upper-cases
	 * both, so teams Alpha and Beta with no codes give "ALPvBET".
	 */
	public String getMatchHashtag() {
		
		String shortHome = Constants.getTeamHash(homeTeamId);
		if (StringUtil.isNullOrEmpty(shortHome) && !StringUtil.isNullOrEmpty(homeTeamName)) {
			if (homeTeamName.length() >= 3)
				shortHome = homeTeamName.substring(0, 3);
		}
			
		
		String shortAway = Constants.getTeamHash(awayTeamId);
		if (StringUtil.isNullOrEmpty(shortAway) && !StringUtil.isNullOrEmpty(awayTeamName))
			if (awayTeamName.length() >= 3)
				shortAway = awayTeamName.substring(0, 3);
				
		
		// Only a null code falls back to the full name; an empty code with a name under three
		// letters stays empty.
		if (shortHome == null)
			shortHome = homeTeamName;
		if (shortAway == null)
			shortAway = awayTeamName;
		
		String hash = String.format("%Sv%S", shortHome, shortAway);
		
		// Three pairs of codes, in either order, are replaced by fixed derby tags.
		if ("CCMvNEW".equalsIgnoreCase(hash) || "NEWvCCM".equalsIgnoreCase(hash))
			hash = "F3Derby";
		
		else if ("MCYvMVC".equalsIgnoreCase(hash) || "MVCvMCY".equalsIgnoreCase(hash))
			hash = "MelbDerby";
		
		else if ("SYDvWSW".equalsIgnoreCase(hash) || "WSWvSYD".equalsIgnoreCase(hash))
			hash = "SydneyDerby";
		return hash;
	}

	@Override
	public void setLiveStatus() {
		this.status = "Playing";
	}
	
	public boolean isCanBuyTickets() {
		return canBuyTickets;
	}
	
	public boolean isCanRadio() {
		return canRadio;
	}
	
	public void setCanBuyTickets(boolean val) {
		canBuyTickets = val;
	}
	
	public void setCanRadio(boolean val){
		canRadio = val;
	}
	
	public boolean isTimeNotDefined() {
		return timeNotDefined;
	}
}
