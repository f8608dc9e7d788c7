package com.fenrinex.core.opta.model;

/**
 * A team as shown in lists; getName(int) takes a maximum size.
 */
public interface ITeam {
    String getId();

    String getName(int maxSize);

    String getName();

    String getLogoUrl();
}
