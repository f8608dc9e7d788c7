/*
 * Fetches a TeamStatisticsList for one team from a fixed team stats feed URL. The path is extended
 * with a hard-coded season and competition segment for each known competition id.
 */
package com.fenrinex.core.opta.requests;

import com.fenrinex.core.load.requests.BaseRequest;
import com.fenrinex.core.opta.model.TeamStatisticsList;

public class TeamStatisticsXmlRequest extends BaseRequest<TeamStatisticsList> {

    private final String competitionId;
    private final String teamId;

    /**
     * The first argument is stored as competitionId and is only compared against the ids in
     * loadDataFromNetwork; it never appears in the URL itself.
     */
    public TeamStatisticsXmlRequest(String competitionKey,String teamId) {
        super(TeamStatisticsList.class);
        this.competitionId = competitionKey;
        this.teamId = teamId;
    }

    @Override
    public TeamStatisticsList loadDataFromNetwork() throws Exception {
        String URL = "http://feeds.example/xml/opta/team_stats_feed/team_id/"+teamId;
        // Maps the competition id to the feed's season and competition path
        if ("250".equalsIgnoreCase(competitionId)) {
            URL+="/season_id/2017/comp_id/379";
        } else if ("229".equalsIgnoreCase(competitionId)) {
            URL+="/season_id/112018/comp_id/341";
        } else if ("430".equalsIgnoreCase(competitionId)) {
            URL+="/season_id/2016/comp_id/88";
        } else if ("283".equalsIgnoreCase(competitionId)) {
            URL+="/season_id/2017/";
        }else if("246".equalsIgnoreCase(competitionId)){
            URL+="/season_id/2017/comp_id/330";
        }
        // A competition id that matches no branch, or a null one, leaves the URL ending at the
        // team id.
        return getRestTemplate().getForObject(URL, TeamStatisticsList.class);
    }


}
