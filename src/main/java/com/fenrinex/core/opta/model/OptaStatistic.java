/*
 * Maps one Stat element: its Type attribute is the statistic name and its text is the value.
 * OptaPlayer looks values up by the name constants declared here, and getName(Resources) turns a
 * name into a localized label for display.
 */
package com.fenrinex.core.opta.model;

import android.content.res.Resources;

import com.fenrinex.core.opta.R;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(strict = false)
public class OptaStatistic {
	
	/**
	 * Names matched without case against Type. first name, last name, total goals, total att
	 * assist, total attempts conceded, total attempt and total saves are the keys OptaPlayer
	 * reads, while the others serve the label lookup. Several differ from the like-named keys in
	 * MatchStatistics; fouls, for instance, is "total fouls" here.
	 */
	public final static String 
    	STATISTICS_NAME_SHOTS_WIDE = "shots_wide",
    	STATISTICS_NAME_SHOTS_TARGET = "shots_target",
    	STATISTICS_NAME_FOULS = "total fouls",
    	STATISTICS_NAME_OFFSIDES = "offsides",
    	STATISTICS_NAME_POSSESSION = "possession",
    	STATISTICS_NAME_CORNERS = "corners",
    	STATISTICS_NAME_ATTACKS = "attacks",
    	STATISTICS_NAME_DANGEROUS_ATTACKS = "dangerous_attacks",
    	STATISTICS_NAME_FREE_KICKS = "free_kicks",
    	STATISTICS_NAME_GOALS = "total goals",
    	STATISTICS_NAME_GOAL_KICKS = "goal_kicks",
    	STATISTICS_NAME_SHOTS_BLOCKED = "shots_blocked",
    	STATISTICS_NAME_SHOTS_WOODWORK = "shots_woodwork",
    	STATISTICS_NAME_SUBSTITUTIONS = "substitutions",
    	STATISTICS_NAME_THROW_INS = "throw_ins",
    	STATISTICS_NAME_YELLOW_CARDS = "yellow cards",
    	STATISTICS_NAME_RED_CARDS = "red_cards",
    	STATISTICS_NAME_PENALTIES = "penalties",
    	STATISTICS_NAME_YELLOW_RED_CARDS = "yellow_red_cards",
    	FIRST_NAME = "first name",
    	LAST_NAME = "last name",
    	STATISTICS_NAME_ASSISTS = "total att assist",
    	STATISTICS_NAME_ATTEMPTS_ON_GOALS = "total attempts conceded",
    	STATISTICS_NAME_ATTEMPT = "total attempt",
    	STATISTICS_NAME_SAVES = "total saves";
	
    /**
     * Null when the Type attribute is absent; OptaPlayer.build() skips such stats.
     */
    @Attribute(name = "Type", required=false)
    private String name;
    /**
     * Element text, kept as a string whatever the statistic.
     */
    @Text
	private String value;
    
    /**
     * Raw name as read, which OptaPlayer uses as its map key.
     */
    public String getName() {
		return name;
	}
    
    /**
     * Tests the keys in order and returns the first matching label. Names without a label, such as
     * first name or total saves, and unknown names come back unchanged, and a null name returns
     * null.
     */
    public String getName(Resources res) {
    	return STATISTICS_NAME_SHOTS_WIDE.equalsIgnoreCase(name) ? res.getString(R.string.statistic_shots_wide) : 
    		STATISTICS_NAME_SHOTS_TARGET.equalsIgnoreCase(name) ? res.getString(R.string.statistic_shots_target) : 
    		STATISTICS_NAME_FOULS.equalsIgnoreCase(name) ? res.getString(R.string.statistic_fouls) : 
    		STATISTICS_NAME_OFFSIDES.equalsIgnoreCase(name) ? res.getString(R.string.statistic_offsides) : 
    		STATISTICS_NAME_POSSESSION.equalsIgnoreCase(name) ? res.getString(R.string.statistic_possession) : 
    		STATISTICS_NAME_CORNERS.equalsIgnoreCase(name) ? res.getString(R.string.statistic_corners) : 
    		STATISTICS_NAME_ATTACKS.equalsIgnoreCase(name) ? res.getString(R.string.statistic_attacks) : 
    		STATISTICS_NAME_DANGEROUS_ATTACKS.equalsIgnoreCase(name) ? res.getString(R.string.statistic_dangerous_attacks) : 
    		STATISTICS_NAME_FREE_KICKS.equalsIgnoreCase(name) ? res.getString(R.string.statistic_free_kicks) : 
    		STATISTICS_NAME_GOALS.equalsIgnoreCase(name) ? res.getString(R.string.statistic_goals) : 
    		STATISTICS_NAME_GOAL_KICKS.equalsIgnoreCase(name) ? res.getString(R.string.statistic_goal_kicks) : 
    		STATISTICS_NAME_SHOTS_BLOCKED.equalsIgnoreCase(name) ? res.getString(R.string.statistic_shots_blocked) : 
    		STATISTICS_NAME_SHOTS_WOODWORK.equalsIgnoreCase(name) ? res.getString(R.string.statistic_shots_woodwork) : 
    		STATISTICS_NAME_SUBSTITUTIONS.equalsIgnoreCase(name) ? res.getString(R.string.statistic_substitutions) : 
    		STATISTICS_NAME_THROW_INS.equalsIgnoreCase(name) ? res.getString(R.string.statistic_throw_ins) : 
    		STATISTICS_NAME_YELLOW_CARDS.equalsIgnoreCase(name) ? res.getString(R.string.statistic_yellow_card) : 
    		STATISTICS_NAME_RED_CARDS.equalsIgnoreCase(name) ? res.getString(R.string.statistic_red_card) : 
    		STATISTICS_NAME_PENALTIES.equalsIgnoreCase(name) ? res.getString(R.string.statistic_penalties) : 
    		STATISTICS_NAME_YELLOW_RED_CARDS.equalsIgnoreCase(name) ? res.getString(R.string.statistic_yellow_red_cards) : name;
    }
    
    /**
     * Raw text; numeric callers parse it themselves.
     */
    public String getValue() {
    	return value;
    }
}
