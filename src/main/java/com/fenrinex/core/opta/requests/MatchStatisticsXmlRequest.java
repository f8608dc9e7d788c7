/*
 * Fetches one match's statistics from the feed's get_match_statistics_v2 method and maps them onto
 * a MatchDetail. The match id is the only query parameter.
 */
package com.fenrinex.core.opta.requests;

import com.fenrinex.core.load.model.UriParam;
import com.fenrinex.core.load.requests.BaseRequest;
import com.fenrinex.core.opta.Constants;
import com.fenrinex.core.opta.model.MatchDetail;

import java.util.ArrayList;
import java.util.List;

public class MatchStatisticsXmlRequest extends BaseRequest<MatchDetail> {
    private final String matchId;

    /**
     * The argument is stored as matchId and sent as the id parameter, with no null or empty check.
     */
    public MatchStatisticsXmlRequest(String matchIdStatistics) {
        super(MatchDetail.class);
        this.matchId = matchIdStatistics;
    }

    @Override
    public MatchDetail loadDataFromNetwork() throws Exception {
        return getRestTemplate().getForObject(Constants.getGlobalSportsUrl(
                "get_match_statistics_v2", createParams()), MatchDetail.class);
    }

    private List<UriParam> createParams() {
        List<UriParam> params = new ArrayList<>();
        params.add(UriParam.createUriParam("id", matchId));
        return params;
    }
}
