/*
 * Holds one team-against-team statistic row from the XML feed: a type key plus the two teams'
 * values, kept as text. getName(Resources) turns the type key into a localized label by testing it
 * against the constant keys in order, and falls back to the raw key when none matches. The value
 * getters hand back the raw text for the caller to parse or show.
 */
package com.fenrinex.core.opta.model;

import android.content.res.Resources;

import com.fenrinex.core.opta.R;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class MatchStatistics {
	
    /**
     * Keys compared without case against the feed's type attribute. Each must equal the feed text
     * exactly apart from case, spaces and underscores included, or getName() falls back to the raw
     * key.
     */
    public final static String 
        STATISTICS_NAME_SHOTS_WIDE = "shots_wide",
        STATISTICS_NAME_SHOTS_TARGET = "shots_target",
        STATISTICS_NAME_FOULS = "fouls",
        STATISTICS_NAME_OFFSIDES = "offsides",
        STATISTICS_NAME_POSSESSION = "posession",
        STATISTICS_NAME_CORNERS = "corners",
        STATISTICS_NAME_ATTACKS = "attacks",
        STATISTICS_NAME_DANGEROUS_ATTACKS = "dangerous_attacks",
        STATISTICS_NAME_FREE_KICKS = "free_kicks",
        STATISTICS_NAME_GOALS = "goals",
        STATISTICS_NAME_GOAL_KICKS = "goal_kicks",
        STATISTICS_NAME_SHOTS_BLOCKED = "shots_blocked",
        STATISTICS_NAME_SHOTS_WOODWORK = "shots_woodwork",
        STATISTICS_NAME_SHOTS_OFF_TARGET = "shots_off_target",
        STATISTICS_NAME_SHOTS_ON_TARGET = "shots_on_target",
        STATISTICS_NAME_SUBSTITUTIONS = "substitutions",
        STATISTICS_NAME_THROW_INS = "throw_ins",
        STATISTICS_NAME_YELLOW_CARDS = "yellow cards",
        STATISTICS_NAME_RED_CARDS = "red_cards",
        STATISTICS_NAME_PENALTIES = "penalties",
        STATISTICS_NAME_YELLOW_RED_CARDS = "yellow_red_cards";
	
    /**
     * Raw type key; null when the attribute is missing.
     */
    @Attribute(name = "type", required=false)
    private String valueName;
    /**
     * value_team_A is read as the home side and value_team_B as the guest side.
     */
    @Attribute(name = "value_team_A", required=false)
	private String homeTeamValue;
    @Attribute(name = "value_team_B", required=false)
	private String guestTeamValue;
    
    /**
     * The first constant that matches wins. An unknown key such as "shots_total" is returned
     * unchanged, and a null key returns null because equalsIgnoreCase(null) is false for every
     * test. The Resources argument is used only when a key matches.
     */
    public String getName(Resources res) {
    	return STATISTICS_NAME_SHOTS_WIDE.equalsIgnoreCase(valueName) ? res.getString(R.string.statistic_shots_wide) : 
    		STATISTICS_NAME_SHOTS_TARGET.equalsIgnoreCase(valueName) ? res.getString(R.string.statistic_shots_target) : 
    		STATISTICS_NAME_FOULS.equalsIgnoreCase(valueName) ? res.getString(R.string.statistic_fouls) : 
    		STATISTICS_NAME_OFFSIDES.equalsIgnoreCase(valueName) ? res.getString(R.string.statistic_offsides) : 
    		STATISTICS_NAME_POSSESSION.equalsIgnoreCase(valueName) ? res.getString(R.string.statistic_possession) : 
    		STATISTICS_NAME_CORNERS.equalsIgnoreCase(valueName) ? res.getString(R.string.statistic_corners) : 
    		STATISTICS_NAME_ATTACKS.equalsIgnoreCase(valueName) ? res.getString(R.string.statistic_attacks) : 
    		STATISTICS_NAME_DANGEROUS_ATTACKS.equalsIgnoreCase(valueName) ? res.getString(R.string.statistic_dangerous_attacks) : 
    		STATISTICS_NAME_FREE_KICKS.equalsIgnoreCase(valueName) ? res.getString(R.string.statistic_free_kicks) : 
    		STATISTICS_NAME_GOALS.equalsIgnoreCase(valueName) ? res.getString(R.string.statistic_goals) : 
    		STATISTICS_NAME_GOAL_KICKS.equalsIgnoreCase(valueName) ? res.getString(R.string.statistic_goal_kicks) : 
    		STATISTICS_NAME_SHOTS_BLOCKED.equalsIgnoreCase(valueName) ? res.getString(R.string.statistic_shots_blocked) : 
    		STATISTICS_NAME_SHOTS_WOODWORK.equalsIgnoreCase(valueName) ? res.getString(R.string.statistic_shots_woodwork) : 
    		STATISTICS_NAME_SHOTS_OFF_TARGET.equalsIgnoreCase(valueName) ? res.getString(R.string.statistic_shots_off_target) : 
    		STATISTICS_NAME_SHOTS_ON_TARGET.equalsIgnoreCase(valueName) ? res.getString(R.string.statistic_shots_on_target) : 
    		STATISTICS_NAME_SUBSTITUTIONS.equalsIgnoreCase(valueName) ? res.getString(R.string.statistic_substitutions) : 
    		STATISTICS_NAME_THROW_INS.equalsIgnoreCase(valueName) ? res.getString(R.string.statistic_throw_ins) : 
    		STATISTICS_NAME_YELLOW_CARDS.equalsIgnoreCase(valueName) ? res.getString(R.string.statistic_yellow_card) : 
    		STATISTICS_NAME_RED_CARDS.equalsIgnoreCase(valueName) ? res.getString(R.string.statistic_red_card) : 
    		STATISTICS_NAME_PENALTIES.equalsIgnoreCase(valueName) ? res.getString(R.string.statistic_penalties) : 
    		STATISTICS_NAME_YELLOW_RED_CARDS.equalsIgnoreCase(valueName) ? res.getString(R.string.statistic_yellow_red_cards) : valueName;
    }

	/**
	 * Raw text, possibly null; no parsing happens here.
	 */
	public String getHomeTeamValue() {
		return homeTeamValue;
	}

	public String getGuestTeamValue() {
		return guestTeamValue;
	}
}
