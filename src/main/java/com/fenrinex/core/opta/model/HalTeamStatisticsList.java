/*
 * Groups per-team statistic entries under one statistic type name. The only constructor always
 * overwrites the "assists" initial value, even with null. getTeams returns the live list, so
 * callers add or sort entries on it directly.
 */
package com.fenrinex.core.opta.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HalTeamStatisticsList implements Serializable {
    private static final long serialVersionUID = -1341839500980348452L;
    private String statisticType = "assists";
    private List<HalTeamStatistics> teams = new ArrayList<>();

    public HalTeamStatisticsList(String statisticType) {
        this.statisticType = statisticType;
    }

    public List<HalTeamStatistics> getTeams() {
        return teams;
    }

    public String getStatisticType() {
        return statisticType;
    }

    public void setStatisticType(String statisticType) {
        this.statisticType = statisticType;
    }
}
