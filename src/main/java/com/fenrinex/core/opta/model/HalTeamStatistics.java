/*
 * Pairs a team id with one integer statistic value. compareTo sorts in descending order of value:
 * for this = 3 and another = 5 it returns 2, so 5 comes first.
 */
package com.fenrinex.core.opta.model;

import java.io.Serializable;

public class HalTeamStatistics implements Comparable<HalTeamStatistics>, Serializable {
    private static final long serialVersionUID = 5063870926172525647L;
    public String teamId;
    public int value;

    public HalTeamStatistics(String teamId, int value) {
        this.teamId = teamId;
        this.value = value;
    }

    @Override
    public int compareTo(HalTeamStatistics another) {
        return another.value - value;
    }
}
