/*
 * Common view of a scheduled match used by sorting and grouping code, giving id, start and end
 * times, teams, live state and gameweek.
 */
package com.fenrinex.core.opta.model;

public interface ISportEvent {
    String getId();

    long getStartTime();

    long getEndTime();

    ITeam getHomeTeam();

    ITeam getAwayTeam();

    boolean isLive();

    String getCompetitionName();

    void setLiveStatus();

    String getGameweek();
}
