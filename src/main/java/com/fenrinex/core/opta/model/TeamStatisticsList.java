/*
 * Loads the statistics of one team in one competition. The two ids drive the XML request and the
 * cache key, the inline Stat elements become the results, and getValue reads single numbers from
 * them by short key.
 */
package com.fenrinex.core.opta.model;

import com.norvilio.core.utils.StringUtil;
import com.fenrinex.core.load.model.BaseList;
import com.fenrinex.core.load.model.Loadable;
import com.fenrinex.core.opta.requests.TeamStatisticsXmlRequest;
import com.octo.android.robospice.request.SpiceRequest;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class TeamStatisticsList  extends BaseList<TeamStatistics> {
    private static final String CACHE_KEY = "team_statistics_%s_%s_xml";

    private String competitionId;
    private String teamId;
    
    /* List of statistics for specified team */
    @ElementList(entry = "Stat", inline = true, required = false)
    private List<TeamStatistics> statistics = new ArrayList<TeamStatistics>();
    
    /**
     * Default constructor
     */
    public TeamStatisticsList() {
    }
    
    public TeamStatisticsList(String competitionId, String teamId) {
        this();
        
        this.competitionId = competitionId;
        this.teamId = teamId;
    }
    
    @Override
    public List<TeamStatistics> getResults() {
        return statistics;
    }
    
    @Override
    public long getCacheExpiryDuration() {
        // With the inherited reload flag set the cache lasts 1000 ms; otherwise it lasts
        // 60*60*1000 = 3,600,000 ms, one hour.
        return reload ? 1000 : 60 * 60 * 1000;
    }
    
    @Override
    public SpiceRequest<TeamStatisticsList> getRequest() {
        return new TeamStatisticsXmlRequest(competitionId, teamId);
    }
    
    @Override
    public String getCacheKey() {
        return String.format(CACHE_KEY, competitionId, teamId);
    }
    
    @Override
    public void update(Loadable data) {
        // Only the two ids are copied from another list of this type. Its statistics are not taken
        // over, and data of any other type is ignored.
        if (data instanceof TeamStatisticsList) {
            final TeamStatisticsList list = (TeamStatisticsList) data;
            
            this.competitionId = list.getCompetitionId();
            this.teamId = list.getTeamId();
        }
    }
    
    public String getCompetitionId() {
        return competitionId;
    }
    
    public String getTeamId() {
        return teamId;
    }
    
    public int getValue(String type) {
        int value = 0;
        
        // Returns the parsed text of the first statistic matching the key, or 0 when none matches
        // or its text is empty. Example: a "total passes" stat with text "412" gives 412 for
        // "passes". Text that is not a whole number makes parseInt throw NumberFormatException.
        for (TeamStatistics stat : statistics) {
            if (stat.isEqualStatisticType(type)) {
                if (!StringUtil.isNullOrEmpty(stat.getValue())) {
                    value = Integer.parseInt(stat.getValue());
                }
                
                break;
            }
        }
        
        return value;
    }
    
}
