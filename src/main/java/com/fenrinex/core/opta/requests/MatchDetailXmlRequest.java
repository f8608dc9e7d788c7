/*
 * Fetches one match as a detailed MatchDetail; the live flag chooses both the feed method and the
 * extra parameters.
 */
package com.fenrinex.core.opta.requests;

import com.fenrinex.core.load.model.UriParam;
import com.fenrinex.core.load.requests.BaseRequest;
import com.fenrinex.core.opta.Constants;
import com.fenrinex.core.opta.model.MatchDetail;

import java.util.ArrayList;
import java.util.List;

public class MatchDetailXmlRequest extends BaseRequest<MatchDetail> {

    private final String matchId;
    private final boolean isLive;

    public MatchDetailXmlRequest(String matchId, boolean live) {
        super(MatchDetail.class);
        this.matchId = matchId;
        this.isLive = live;
    }

    @Override
    public MatchDetail loadDataFromNetwork() throws Exception {
        // isLive picks get_matches_live over get_matches, and createParams reads the same flag, so
        // the method name and the live parameters always switch together.
        return getRestTemplate().getForObject(Constants.getGlobalSportsUrl(
               isLive?"get_matches_live": "get_matches", createParams()), MatchDetail.class);
    }

    private List<UriParam> createParams() {
        List<UriParam> params = new ArrayList<>();
        params.add(UriParam.createUriParam("id", matchId));
        params.add(UriParam.createUriParam("type", "match"));
        params.add(UriParam.createUriParam("detailed", "yes"));
        // For a live request the query gains now_playing and minutes, the same parameters
        // LiveMatchesXmlRequest sends to get_matches_live.
        if(isLive){
            params.add(UriParam.createUriParam("now_playing", "yes"));
            params.add(UriParam.createUriParam("minutes", "yes"));
        }
        return params;
    }
}
