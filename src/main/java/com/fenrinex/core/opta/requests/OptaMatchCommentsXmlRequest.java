/*
 * Fetches live coverage comments for one match as OptaMatchComments from a fixed feed URL, without
 * going through Constants.
 */
package com.fenrinex.core.opta.requests;

import com.fenrinex.core.load.requests.BaseRequest;
import com.fenrinex.core.opta.model.OptaMatchComments;

public class OptaMatchCommentsXmlRequest extends BaseRequest<OptaMatchComments> {

    private final String matchId;

    public OptaMatchCommentsXmlRequest(String matchId) {
        super(OptaMatchComments.class);
        this.matchId = matchId;
    }

    @Override
    public OptaMatchComments loadDataFromNetwork() throws Exception {
        // matchId is appended as the final path segment, without encoding.
        String URL = "http://feeds.example/optalivecoverage/gameId/" +matchId;
        return getRestTemplate().getForObject(URL, OptaMatchComments.class);
    }


}
