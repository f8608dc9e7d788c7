/*
 * Fetches the matches currently being played as a FixtureMatchesList from the feed's
 * get_matches_live method, optionally limited to one season.
 */
package com.fenrinex.core.opta.requests;

import com.norvilio.core.utils.StringUtil;
import com.fenrinex.core.load.model.UriParam;
import com.fenrinex.core.load.requests.BaseRequest;
import com.fenrinex.core.opta.Constants;
import com.fenrinex.core.opta.model.FixtureMatchesList;

import java.util.ArrayList;
import java.util.List;

public class LiveMatchesXmlRequest  extends BaseRequest<FixtureMatchesList> {

    private final String seasonId;
    public LiveMatchesXmlRequest(String seasonId) {
        super(FixtureMatchesList.class);
        this.seasonId = seasonId;
    }

    @Override
    public FixtureMatchesList loadDataFromNetwork() throws Exception {
        String url = Constants.getGlobalSportsUrl("get_matches_live", createParams());
        return getRestTemplate().getForObject(url, FixtureMatchesList.class);
    }

    private List<UriParam> createParams() {
        List<UriParam> params = new ArrayList<>();
        // A null or empty seasonId omits both id and type, so the query is not tied to a season;
        // the two are always added together.
        if (!StringUtil.isNullOrEmpty(seasonId)) {
            params.add(UriParam.createUriParam("id", seasonId));
            params.add(UriParam.createUriParam("type", "season"));
        }
        // now_playing and minutes are sent on every call, with or without a season.
        params.add(UriParam.createUriParam("now_playing", "yes"));
        params.add(UriParam.createUriParam("minutes", "yes"));
        return params;
    }

}
