/*
 * One player's totals, read from the attributes of a player element, with a statisticType set
 * afterwards by PlayerStatisticsList.update. getPoints picks the one total that matches a
 * statistic name, and compareTo ranks players by that chosen total so the largest comes first.
 * Serializable so instances can be serialized along with PlayerStatisticsList.
 */
package com.fenrinex.core.opta.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class PlayerStatistics implements Comparable<PlayerStatistics>, Serializable{

    private static final long serialVersionUID = -9218216175221757875L;

    /**
     * player_id, first_name and last_name lack required = false, so Simple XML fails to parse an
     * element missing any of them, while the totals default to 0.
     */
    @Attribute(name = "player_id")
    private String id;

    /**
     * Not read from XML; stays null until setStatisticType is called, and with null getPoints
     * returns 0.
     */
    private String statisticType;

    @Attribute(name = "first_name")
    private String firstName;

    @Attribute(name = "last_name")
    private String lastName;

	@Attribute(name = "total_goals", required = false)
	private int totalGoals;

    @Attribute(name = "total_attempts_on_goal", required = false)
    private int totalAttemptsOnGoal;

	@Attribute(name = "total_assists", required = false)
	private int totalAssists;

    @Attribute(name = "total_saves", required = false)
    private int totalSaves;

    @Attribute(name = "total_shots", required = false)
    private int totalShots;

    @Attribute(name = "total_clearances", required = false)
    private int totalClearances;

    @Attribute(name = "total_passes", required = false)
    private int totalPasses;

    @Attribute(name = "total_tackles", required = false)
    private int totalTackles;

	public String getId() {
		return id;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getFullName() {
		return String.format("%s %s", getFirstName(), getLastName());
	}

	public int getGoals() {
		return totalGoals;
	}

    public int getAttemptsOnGoals() {
        return totalAttemptsOnGoal;
    }

	public int getAssists() {
		return totalAssists;
	}

    public int getSaves() {
        return totalSaves;
    }

    public int getShots() {
        return totalShots;
    }

    public int getPasses() {
        return totalPasses;
    }

    public int getClearances() {
        return totalClearances;
    }

    public int getTackles() {
        return totalTackles;
    }

    /**
     * Matches the name against the PlayerStatisticsList constants ignoring case, so Goals or GOALS
     * both give totalGoals; an unknown name gives 0.
     */
    public int getPoints(String statisticType) {
        return PlayerStatisticsList.STAT_GOALS.equalsIgnoreCase(statisticType) ? getGoals() :
                PlayerStatisticsList.STAT_ASSISTS.equalsIgnoreCase(statisticType) ? getAssists() :
                        PlayerStatisticsList.STAT_ATTEMPTS.equalsIgnoreCase(statisticType) ? getAttemptsOnGoals() :
                                PlayerStatisticsList.STAT_PASSES.equalsIgnoreCase(statisticType) ? getPasses() :
                                        PlayerStatisticsList.STAT_SAVES.equalsIgnoreCase(statisticType) ? getSaves() :
                                                PlayerStatisticsList.STAT_SHOTS.equalsIgnoreCase(statisticType) ? getShots() :
                                                        PlayerStatisticsList.STAT_CLEARANCES.equalsIgnoreCase(statisticType) ? getClearances() :
                                                                PlayerStatisticsList.STAT_TACKLES.equalsIgnoreCase(statisticType) ? getTackles() : 0;
    }

	/**
	 * Subtracts this player's value from the other's, giving descending order: 3 goals against 7
	 * goals returns 4, so the player with 7 sorts first. Each side uses its own statisticType.
	 */
	@Override
	public int compareTo(PlayerStatistics another) {
        return another.getPoints(another.getStatisticType()) - getPoints(getStatisticType());
	}

    public String getStatisticType() {
        return statisticType;
    }

    public void setStatisticType(String statisticType) {
        this.statisticType = statisticType;
    }
}
