/*
 * Loads the squads of one team for one season. The season and team ids from the constructor drive
 * both the XML request and the cache key, and the parsed team elements form the result list.
 */
package com.fenrinex.core.opta.model;

import com.fenrinex.core.load.model.BaseList;
import com.fenrinex.core.opta.requests.TeamSquadXmlRequest;
import com.octo.android.robospice.request.SpiceRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class TeamSquadList extends BaseList<TeamSquad> implements Serializable {
    private static final long serialVersionUID = -7786860042650458347L;
    
    private static final String CACHE_KEY = "team_squad_%s_%s_xml";
    
    private String seasonId;
    private String teamId;
    
    /* List of all teams */
    @ElementList(entry = "team", inline = true)
    private List<TeamSquad> teams = new ArrayList<TeamSquad>();
    
    /**
     * Default constructor
     */
    public TeamSquadList() {
    }
    
    public TeamSquadList(String seasonId, String teamId) {
        this();
        
        this.seasonId = seasonId;
        this.teamId = teamId;
    }
    
    @Override
    public List<TeamSquad> getResults() {
        return teams;
    }
    
    @Override
    public long getCacheExpiryDuration() {
        // With the inherited reload flag set the cache lasts 1000 ms; otherwise it lasts
        // 24*60*60*1000 = 86,400,000 ms, one day.
        return reload ? 1000 : 24 * 60 * 60 * 1000;
    }
    
    @Override
    public SpiceRequest<TeamSquadList> getRequest() {
        return new TeamSquadXmlRequest(seasonId, teamId);
    }
    
    @Override
    public String getCacheKey() {
        // E.g. season "5" and team "7" give "team_squad_5_7_xml".
        return String.format(CACHE_KEY, seasonId, teamId);
    }
}
