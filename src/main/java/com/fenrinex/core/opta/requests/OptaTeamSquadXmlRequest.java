/*
 * Fetches a team's squad as an OptaTeamSquad from the URL that Constants.getPlayersLogosUrl builds
 * for the team id.
 */
package com.fenrinex.core.opta.requests;

import com.fenrinex.core.load.requests.BaseRequest;
import com.fenrinex.core.opta.Constants;
import com.fenrinex.core.opta.model.OptaTeamSquad;

public class OptaTeamSquadXmlRequest extends BaseRequest<OptaTeamSquad> {

    private final String teamId;

    public OptaTeamSquadXmlRequest(String teamId) {
        super(OptaTeamSquad.class);
        this.teamId = teamId;
    }

    @Override
    public OptaTeamSquad loadDataFromNetwork() throws Exception {
        // The team id is the only input; building the URL is left entirely to Constants.
        String URL = Constants.getPlayersLogosUrl(teamId);
        return getRestTemplate().getForObject(URL, OptaTeamSquad.class);
    }

}
