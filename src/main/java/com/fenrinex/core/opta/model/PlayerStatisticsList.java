/*
 * A list of player statistics for one competition, team and statistic type, loaded through
 * IndividualStatisticsXmlRequest and cached per combination of those three values. Simple XML
 * fills players from the player elements. update then copies the three values from another list
 * and stamps the statistic type onto every player, which PlayerStatistics needs before its
 * ordering means anything. compareTo orders whole lists by their statistic type.
 */
package com.fenrinex.core.opta.model;

import android.text.format.DateUtils;

import com.fenrinex.core.load.model.BaseList;
import com.fenrinex.core.load.model.Loadable;
import com.fenrinex.core.opta.requests.IndividualStatisticsXmlRequest;
import com.octo.android.robospice.request.SpiceRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class PlayerStatisticsList extends BaseList<PlayerStatistics> implements Comparable<PlayerStatisticsList>, Serializable {

    private static final long serialVersionUID = -1775891910025856400L;

    /**
     * Filled in the order competitionId, teamId, statisticType: 8, 12 and goals give
     * player_statistics_8_12_goals_xml.
     */
    private static final String CACHE_KEY = "player_statistics_%s_%s_%s_xml";

    /**
     * The names PlayerStatistics.getPoints accepts; both files compare them ignoring case.
     */
    public static final String STAT_GOALS = "goals";
    public static final String STAT_ASSISTS = "assists";
    public static final String STAT_ATTEMPTS = "attempts";
    public static final String STAT_PASSES = "passes";
    public static final String STAT_SAVES = "saves";
    public static final String STAT_SHOTS = "shots";
    public static final String STAT_TACKLES = "tackles";
    public static final String STAT_CLEARANCES = "clearances";

    /**
     * Default for the no-argument constructor; the three-argument one replaces it.
     */
    private String statisticType = STAT_ASSISTS;

    private String competitionId;
    private String teamId;

    @ElementList(entry = "player", inline = true, required = false)
    private List<PlayerStatistics> players = new ArrayList<>();

    public PlayerStatisticsList() {
        super();
    }

    public PlayerStatisticsList(String competitionId, String teamId, String statisticType) {
        this();
        this.teamId = teamId;
        this.competitionId = competitionId;
        this.statisticType = statisticType;
    }

    @Override
    public long getCacheExpiryDuration() {
        // reload comes from BaseList; with it set the expiry is 1000 ms instead of one day.
        return reload ? 1000 : DateUtils.DAY_IN_MILLIS;
    }

    @Override
    public SpiceRequest<PlayerStatisticsList> getRequest() {
        return new IndividualStatisticsXmlRequest(competitionId, teamId, statisticType);
    }

    @Override
    public String getCacheKey() {
        return String.format(CACHE_KEY, competitionId, teamId, statisticType);
    }

    @Override
    public List<PlayerStatistics> getResults() {
        return players;
    }

    /**
     * Does nothing for any other Loadable type. After the three keys are copied, every player gets
     * the new statisticType, so a later sort of getResults ranks them by that statistic.
     */
    @Override
    public void update(Loadable loadable) {
        if (loadable instanceof PlayerStatisticsList) {
            PlayerStatisticsList otherList = (PlayerStatisticsList)loadable;
            competitionId = otherList.getCompetitionId();
            teamId = otherList.getTeamId();
            statisticType = otherList.getStatisticType();
            for (PlayerStatistics statistics : getResults()) {
                statistics.setStatisticType(statisticType);
            }
        }
    }

    public String getStatisticType() {
        return statisticType;
    }

    public String getCompetitionId() {
        return competitionId;
    }

    public String getTeamId() {
        return teamId;
    }

    /**
     * Orders lists as goals, assists, shots, passes, tackles, clearances, saves by testing this
     * list's type before the other's at each step: goals against shots gives -1 and shots against
     * goals gives 1, so the goals list sorts first.
     */
    @Override
    public int compareTo(PlayerStatisticsList another) {
        return STAT_GOALS.equalsIgnoreCase(statisticType) ? -1 :
                STAT_GOALS.equalsIgnoreCase(another.getStatisticType()) ? 1 :
                        STAT_ASSISTS.equalsIgnoreCase(statisticType) ? -1 :
                                STAT_ASSISTS.equalsIgnoreCase(another.getStatisticType()) ? 1 :
                                        STAT_SHOTS.equalsIgnoreCase(statisticType) ? -1 :
                                                STAT_SHOTS.equalsIgnoreCase(another.getStatisticType()) ? 1 :
                                                        STAT_PASSES.equalsIgnoreCase(statisticType) ? -1 :
                                                                STAT_PASSES.equalsIgnoreCase(another.getStatisticType()) ? 1 :
                                                                        STAT_TACKLES.equalsIgnoreCase(statisticType) ? -1 :
                                                                                STAT_TACKLES.equalsIgnoreCase(another.getStatisticType()) ? 1 :
                                                                                        STAT_CLEARANCES.equalsIgnoreCase(statisticType) ? -1 :
                                                                                                STAT_CLEARANCES.equalsIgnoreCase(another.getStatisticType()) ? 1 :
                                                                                                        STAT_SAVES.equalsIgnoreCase(statisticType) ? -1 :
                                                                                                                STAT_SAVES.equalsIgnoreCase(another.getStatisticType()) ? 1 : 100;

    }
}
