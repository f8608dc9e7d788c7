/*
 * Adds soccer match state on top of SportEvent: subclasses supply the goals and a status string,
 * and the three checks compare that status with the constants ignoring case.
 */
package com.fenrinex.core.opta.model;

public abstract class SoccerEvent extends SportEvent {

    /**
     * Status values read by isLive, isFixture and isFinished; Cancelled, Postponed and Suspended
     * make all three false.
     */
    public static final String MATCH_STATUS_FIXTURE = "Fixture";
    public static final String MATCH_STATUS_PLAYING = "Playing";
    public static final String MATCH_STATUS_PLAYED = "Played";
    public static final String MATCH_STATUS_CANCELLED = "Cancelled";
    public static final String MATCH_STATUS_POSTPONED = "Postponed";
    public static final String MATCH_STATUS_SUSPENDED = "Suspended";

    public static final String MATCH_PERIOD_FT = "FT";
    public static final String MATCH_PERIOD_HT = "HT";
    public static final String MATCH_PERIOD_1H = "1H";
    public static final String MATCH_PERIOD_2H = "2H";
    public static final String MATCH_PERIOD_EH = "EH";
    public static final String MATCH_PERIOD_E1 = "E1";
    public static final String MATCH_PERIOD_E2 = "E2";
    public static final String MATCH_PERIOD_PS = "PS";

    public abstract int getHomeTeamGoals();

    public abstract int getAwayTeamGoals();

    public abstract String getStatus();

    /**
     * A status of Playing in any letter case counts as live; a null status makes all three checks
     * false.
     */
    @Override
    public boolean isLive() {
        return MATCH_STATUS_PLAYING.equalsIgnoreCase(getStatus());
    }

    public boolean isFixture() {
        return MATCH_STATUS_FIXTURE.equalsIgnoreCase(getStatus());
    }

    public boolean isFinished() {
        return MATCH_STATUS_PLAYED.equalsIgnoreCase(getStatus());
    }
}
