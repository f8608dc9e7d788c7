/*
 * Fetches the commentary for one match from the feed's get_match_commentary method. The result is
 * mapped onto MatchDetail, the same model that MatchDetailXmlRequest and MatchStatisticsXmlRequest
 * fill.
 */
package com.fenrinex.core.opta.requests;

import com.fenrinex.core.load.model.UriParam;
import com.fenrinex.core.load.requests.BaseRequest;
import com.fenrinex.core.opta.Constants;
import com.fenrinex.core.opta.model.MatchDetail;

import java.util.ArrayList;
import java.util.List;

public class MatchCommentsXmlRequest extends BaseRequest<MatchDetail> {

    private final String matchId;

    public MatchCommentsXmlRequest(String matchId) {
        super(MatchDetail.class);
        this.matchId =  matchId;
    }

    @Override
    public MatchDetail loadDataFromNetwork() throws Exception {
        return getRestTemplate().getForObject(Constants.getGlobalSportsUrl("get_match_commentary", createParams()), MatchDetail.class);
    }

    private List<UriParam> createParams() {
        List<UriParam> params = new ArrayList<>();
        params.add(UriParam.createUriParam("id", matchId));
        // source=both is fixed, so the match id is the only input that varies between requests.
        params.add(UriParam.createUriParam("source", "both"));
        return params;
    }
}
