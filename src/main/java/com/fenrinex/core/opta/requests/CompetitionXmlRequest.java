/*
 * Fetches a CompetitionList from the feed's get_seasons method and can narrow it to one team.
 * loadDataFromNetwork builds the parameters in createParams and passes them, with the method name,
 * to Constants.getGlobalSportsUrl. It then fetches the resulting URL through the inherited REST
 * template.
 */
package com.fenrinex.core.opta.requests;

import com.norvilio.core.utils.StringUtil;
import com.fenrinex.core.load.model.UriParam;
import com.fenrinex.core.load.requests.BaseRequest;
import com.fenrinex.core.opta.Constants;
import com.fenrinex.core.opta.model.CompetitionList;

import java.util.ArrayList;
import java.util.List;

public class CompetitionXmlRequest extends BaseRequest<CompetitionList> {


    private String teamId;

    public CompetitionXmlRequest(String teamId) {
        super(CompetitionList.class);
        this.teamId = teamId;
    }

    @Override
    public CompetitionList loadDataFromNetwork() throws Exception {
        return getRestTemplate().getForObject(Constants.getGlobalSportsUrl("get_seasons", createParams()), CompetitionList.class);
    }

    private List<UriParam> createParams() {
        List<UriParam> params = new ArrayList<>();
        params.add(UriParam.createUriParam("authorized", "yes"));

        // With a null or empty teamId, only authorized=yes is sent; otherwise type=team and id are
        // added as a pair.
        if (!StringUtil.isNullOrEmpty(teamId)) {
            params.add(UriParam.createUriParam("type", "team"));
            params.add(UriParam.createUriParam("id", teamId));
        }
        return params;
    }


}
