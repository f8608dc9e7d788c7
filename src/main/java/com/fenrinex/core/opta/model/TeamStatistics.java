/*
 * Holds one named team statistic, with its name from an attribute and its value as the element
 * text. isEqualStatisticType lets callers ask by short keys such as "passes" by mapping them to
 * the feed's statistic names. compareTo orders statistics by a fixed list of feed names for
 * display.
 */
package com.fenrinex.core.opta.model;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(strict = false)
public class TeamStatistics implements Comparable<TeamStatistics> {
    
    /* Statistics type constants */
    private static final String STAT_GOALS = "goals";
    private static final String STAT_GOALS_CONCEDED = "goals conceded";
    private static final String STAT_TOTAL_SHOTS = "total shots";
    private static final String STAT_SHOOTING_ACCURACY = "shooting accuracy";
    private static final String STAT_TOTAL_PASSES = "total passes";
    private static final String STAT_PASSING_ACCURACY = "passing accuracy";
    private static final String STAT_CROSSING_ACCURACY = "crossing accuracy";
    private static final String STAT_TACKLES_WON = "tackles won";
    private static final String STAT_FOULS_WON = "total fouls won";
    private static final String STAT_FOULS_CONCEDED = "total fouls conceded";
    private static final String STAT_DUELS_WON = "duels won";
    private static final String STAT_TOTAL_CLEARANCES = "total clearances";
    private static final String STAT_TOTAL_BLOCKS = "blocks";
    /**
     * Goal assists and the key-passes name are reachable only through the key lookup. compareTo
     * has no slot for them, so they sort alphabetically with other unlisted names.
     */
    private static final String STAT_GOAL_ASSISTS = "goal assists";
    private static final String STAT_ATTEMPT = "Key Passes (Attempt Assists)";
    
    /* Statistic name */
    @Attribute(name = "name", required = false)
    private String name;
    
    /* Statistic value */
    @Text
    private String value;
    
    /**
     * Default constructor
     */
    public TeamStatistics() {
    }
    
    public String getName() {
        return name;
    }
    
    public String getValue() {
        return value;
    }
    
    /**
     * Keys outside the mapping give an empty string and so match no statistic with a non-empty
     * name. Example: "Passes" maps to "total passes" and matches a statistic named "Total Passes",
     * since both steps ignore case.
     */
    public boolean isEqualStatisticType(String statType) {
        return getNameByStatisticType(statType).equalsIgnoreCase(this.name);
    }
    
    /**
     * The key match ignores case and the first hit wins. The seven keys are goals, assists,
     * attempts, passes, shots, clearances and tackles.
     */
    private String getNameByStatisticType(String statType) {
        String type = "";
        
        if ("goals".equalsIgnoreCase(statType))
            type = STAT_GOALS;
        else if ("assists".equalsIgnoreCase(statType))
            type = STAT_GOAL_ASSISTS;
        else if ("attempts".equalsIgnoreCase(statType))
            type = STAT_ATTEMPT;
        else if ("passes".equalsIgnoreCase(statType))
            type = STAT_TOTAL_PASSES;
        else if ("shots".equalsIgnoreCase(statType))
            type = STAT_TOTAL_SHOTS;
        else if ("clearances".equalsIgnoreCase(statType))
            type = STAT_TOTAL_CLEARANCES;
        else if ("tackles".equalsIgnoreCase(statType))
            type = STAT_TACKLES_WON;
        
        return type;
    }
    
    @Override
    public int compareTo(TeamStatistics another) {
        // The starting value is always replaced, since every branch below assigns order.
        int order = -1;
        
        // Each listed name is tested on this side first, then on the other side. The order is
        // goals, goals conceded, total shots, shooting accuracy, total passes, passing accuracy,
        // crossing accuracy, tackles won, fouls won, fouls conceded, duels won, clearances,
        // blocks, and the first hit decides. Example: "total shots" against "passing accuracy"
        // gives -1, and the reverse pair gives 1 at the other-side test, so shots come first
        // either way.
        if (STAT_GOALS.equalsIgnoreCase(name)) {
            order = -1;
        }
        else if (STAT_GOALS.equalsIgnoreCase(another.getName())) {
            order = 1;
        }
        else if (STAT_GOALS_CONCEDED.equalsIgnoreCase(name)) {
            order = -1;
        }
        else if (STAT_GOALS_CONCEDED.equalsIgnoreCase(another.getName())) {
            order = 1;
        }
        else if (STAT_TOTAL_SHOTS.equalsIgnoreCase(name)) {
            order = -1;
        }
        else if (STAT_TOTAL_SHOTS.equalsIgnoreCase(another.getName())) {
            order = 1;
        }
        else if (STAT_SHOOTING_ACCURACY.equalsIgnoreCase(name)) {
            order = -1;
        }
        else if (STAT_SHOOTING_ACCURACY.equalsIgnoreCase(another.getName())) {
            order = 1;
        }
        else if (STAT_TOTAL_PASSES.equalsIgnoreCase(name)) {
            order = -1;
        }
        else if (STAT_TOTAL_PASSES.equalsIgnoreCase(another.getName())) {
            order = 1;
        }
        else if (STAT_PASSING_ACCURACY.equalsIgnoreCase(name)) {
            order = -1;
        }
        else if (STAT_PASSING_ACCURACY.equalsIgnoreCase(another.getName())) {
            order = 1;
        }
        else if (STAT_CROSSING_ACCURACY.equalsIgnoreCase(name)) {
            order = -1;
        }
        else if (STAT_CROSSING_ACCURACY.equalsIgnoreCase(another.getName())) {
            order = 1;
        }
        else if (STAT_TACKLES_WON.equalsIgnoreCase(name)) {
            order = -1;
        }
        else if (STAT_TACKLES_WON.equalsIgnoreCase(another.getName())) {
            order = 1;
        }
        else if (STAT_FOULS_WON.equalsIgnoreCase(name)) {
            order = -1;
        }
        else if (STAT_FOULS_WON.equalsIgnoreCase(another.getName())) {
            order = 1;
        }
        else if (STAT_FOULS_CONCEDED.equalsIgnoreCase(name)) {
            order = -1;
        }
        else if (STAT_FOULS_CONCEDED.equalsIgnoreCase(another.getName())) {
            order = 1;
        }
        else if (STAT_DUELS_WON.equalsIgnoreCase(name)) {
            order = -1;
        }
        else if (STAT_DUELS_WON.equalsIgnoreCase(another.getName())) {
            order = 1;
        }
        else if (STAT_TOTAL_CLEARANCES.equalsIgnoreCase(name)) {
            order = -1;
        }
        else if (STAT_TOTAL_CLEARANCES.equalsIgnoreCase(another.getName())) {
            order = 1;
        }
        else if (STAT_TOTAL_BLOCKS.equalsIgnoreCase(name)) {
            order = -1;
        }
        else if (STAT_TOTAL_BLOCKS.equalsIgnoreCase(another.getName())) {
            order = 1;
        }
        else {
            // Names in neither list are ordered alphabetically, ignoring case, e.g. "duels lost"
            // before "offsides".
            order = name.compareToIgnoreCase(another.getName());
        }
        
        return order;
    }

}
