package com.fenrinex.core.opta.model;

/**
 * A team as shown in lists; getName(int) gives its name as shown in the given competition.
 */
public interface ITeam {
    String getId();

    String getName(int competitionId);

    String getName();

    String getLogoUrl();
}
