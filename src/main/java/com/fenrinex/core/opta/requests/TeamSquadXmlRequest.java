/*
 * Fetches squads with detailed player statistics as a TeamSquadList from the feed's get_squads
 * method, keyed either by season or by team.
 */
package com.fenrinex.core.opta.requests;

import com.norvilio.core.utils.StringUtil;
import com.fenrinex.core.load.model.UriParam;
import com.fenrinex.core.load.requests.BaseRequest;
import com.fenrinex.core.opta.Constants;
import com.fenrinex.core.opta.model.TeamSquadList;

import java.util.ArrayList;
import java.util.List;

public class TeamSquadXmlRequest extends BaseRequest<TeamSquadList> {


    private String seasonId;
    private String teamId;

    public TeamSquadXmlRequest(String seasonId, String teamId) {
        super(TeamSquadList.class);
        this.seasonId = seasonId;
        this.teamId = teamId;
    }

    @Override
    public TeamSquadList loadDataFromNetwork() throws Exception {
        return getRestTemplate().getForObject(Constants.getGlobalSportsUrl("get_squads", createParams()), TeamSquadList.class);
    }

    private List<UriParam> createParams() {
        List<UriParam> params = new ArrayList<>();
        // A non-empty seasonId takes precedence and teamId is then ignored. The team is used only
        // when seasonId is null or empty, and teamId is then sent as given, even if it is empty
        // too.
        if (!StringUtil.isNullOrEmpty(seasonId)) {
            params.add(UriParam.createUriParam("type", "season"));
            params.add(UriParam.createUriParam("id", seasonId));
        } else {
            params.add(UriParam.createUriParam("type", "team"));
            params.add(UriParam.createUriParam("id", teamId));
        }
        // detailed and statistics are added in both branches.
        params.add(UriParam.createUriParam("detailed", "yes"));
        params.add(UriParam.createUriParam("statistics", "yes"));
        return params;
    }


}
