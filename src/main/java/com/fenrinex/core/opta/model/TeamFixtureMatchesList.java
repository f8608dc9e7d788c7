/*
 * Narrows the fixture list to one team and one time window. The three values set by the
 * constructor feed both the XML request and the cache key, so each team and window is cached on
 * its own.
 */
package com.fenrinex.core.opta.model;

import com.fenrinex.core.opta.requests.TeamFixtureMatchesXmlRequest;
import com.octo.android.robospice.request.SpiceRequest;

import org.simpleframework.xml.Root;

@Root(strict = false)
public class TeamFixtureMatchesList extends FixtureMatchesList {
    private static final String CACHE_KEY = "team_match_fixtures_%s_%s_%s_xml";
    
    private String teamId;
    private long startDate;
    private long endDate;
    
    /**
     * Default constructor
     */
    public TeamFixtureMatchesList() {
    }
    
    public TeamFixtureMatchesList(String teamId, long startDate, long endDate) {
        this();
        
        this.teamId = teamId;
        this.startDate = startDate;
        this.endDate = endDate;
    }
    
    @Override
    public SpiceRequest<FixtureMatchesList> getRequest() {
        return new TeamFixtureMatchesXmlRequest(teamId, startDate, endDate);
    }
    
    @Override
    public String getCacheKey() {
        // Example: team "7", start 100 and end 200 give "team_match_fixtures_7_100_200_xml".
        return String.format(CACHE_KEY, teamId, startDate, endDate);
    }
}
