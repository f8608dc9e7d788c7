/*
 * Fetches a PlayerStatisticsList for one statistic type from a fixed competition stats feed URL.
 * The path is extended by a hard-coded branch for each known competition id.
 */
package com.fenrinex.core.opta.requests;

import com.fenrinex.core.load.requests.BaseRequest;
import com.fenrinex.core.opta.model.PlayerStatisticsList;

public class IndividualStatisticsXmlRequest extends BaseRequest<PlayerStatisticsList> {

    private final String statisticType;
    private final String competitionId;
    private final String teamId;

    public IndividualStatisticsXmlRequest(String competitionId, String teamId, String statisticType) {
        super(PlayerStatisticsList.class);
        this.statisticType = statisticType;
        this.competitionId = competitionId;
        this.teamId = teamId;
    }

    @Override
    public PlayerStatisticsList loadDataFromNetwork() throws Exception {
        // statisticType is concatenated as given, without any encoding.
        String URL = "http://feeds.example/xml/opta/competition_stats_feed/stat_type/"+statisticType;
        // Maps the competition id to the feed's competition and season path
        if ("250".equalsIgnoreCase(competitionId)) {
            URL+="/comp_id/379/season_id/2017";
        } else if ("229".equalsIgnoreCase(competitionId)) {
            URL+="/comp_id/341/season_id/112018";
        } else if ("430".equalsIgnoreCase(competitionId)) {
            URL+="/comp_id/88/season_id/2016";
        } else if ("283".equalsIgnoreCase(competitionId)) {
            // This is the only branch that uses teamId, so for other competitions the team passed
            // to the constructor has no effect.
            URL+="/team_id/"+teamId+"/comp_id/214/season_id/2017";
        }else if("246".equalsIgnoreCase(competitionId)){
            URL+="/comp_id/330/season_id/2017";
        }

        // A competition id that matches no branch, including null, leaves the URL ending at the
        // statistic type.
        return getRestTemplate().getForObject(URL, PlayerStatisticsList.class);
    }
}
