/*
 * Fetches the LeagueTable for one season by calling the feed's get_tables method. The id and
 * type=season parameters are built in createParams and turned into a URL by
 * Constants.getGlobalSportsUrl.
 */
package com.fenrinex.core.opta.requests;

import com.fenrinex.core.load.model.UriParam;
import com.fenrinex.core.load.requests.BaseRequest;
import com.fenrinex.core.opta.Constants;
import com.fenrinex.core.opta.model.LeagueTable;

import java.util.ArrayList;
import java.util.List;

public class LeagueTableXmlRequest extends BaseRequest<LeagueTable> {
    private final String seasonId;

    public LeagueTableXmlRequest(String seasonId) {
        super(LeagueTable.class);
        this.seasonId = seasonId;
    }

    @Override
    public LeagueTable loadDataFromNetwork() throws Exception {
        final List<UriParam> params = createParams();
        final String url = Constants.getGlobalSportsUrl("get_tables", params);
        return getRestTemplate().getForObject(url, LeagueTable.class);
    }

    private List<UriParam> createParams() {
        List<UriParam> params = new ArrayList<>();
        // seasonId is passed as stored, with no null or empty check, unlike the optional season id
        // in LiveMatchesXmlRequest.
        params.add(UriParam.createUriParam("id", seasonId));
        params.add(UriParam.createUriParam("type", "season"));
        return params;
    }


}
