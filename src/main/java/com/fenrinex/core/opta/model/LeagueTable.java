/*
 * Parses the round elements found under competition/season of a league table document. The results
 * are the groups of the last round only. The cache key depends on the season id and expires after
 * an hour. cleanGroupsByTeamId filters each group to one team and drops groups that end up empty.
 */
package com.fenrinex.core.opta.model;

import com.norvilio.core.utils.StringUtil;
import com.fenrinex.core.load.model.BaseList;
import com.fenrinex.core.opta.requests.LeagueTableXmlRequest;
import com.octo.android.robospice.request.SpiceRequest;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class LeagueTable extends BaseList<TableGroup>{

    private static final String LEAGUE_TABLE_CACHE_KEY = "league_table_%s_xml";

    @ElementList(entry = "round", inline = true)
    @Path("competition/season")
    protected List<TableRound> tableRoundList = new ArrayList<>();

    private String seasonId;

    public LeagueTable() {
    }

    /**
     * @param seasonId Opta Season ID.
     */
    public LeagueTable(String seasonId) {
        this();
        this.seasonId = seasonId;
    }

    @Override
    public List<TableGroup> getResults() {
        // Returns null when there are no rounds or when the last round is null. Example: with
        // three parsed rounds, the groups of the round at index 2 are returned.
        return tableRoundList.size() > 0 ? (tableRoundList.get(tableRoundList.size() - 1) != null ? tableRoundList.get(tableRoundList.size() - 1).getGroups() : null) : null;
    }

    @Override
    public SpiceRequest<LeagueTable> getRequest() {
        return new LeagueTableXmlRequest(seasonId);
    }

    @Override
    public String getCacheKey() {
        return String.format(LEAGUE_TABLE_CACHE_KEY, seasonId);
    }

    @Override
    public long getCacheExpiryDuration() {
        // 3600000 ms is one hour; when reload is set it drops to one second.
        return reload ? 1000L : 3600000L;
    }

    public void cleanGroupsByTeamId(String teamId) {
        if (getResults() != null && !getResults().isEmpty()) {
            if(!StringUtil.isNullOrEmpty(teamId)) {
                List<TableGroup> groupsToRemove = new ArrayList<>();
                for(TableGroup group : getResults()) {
                    // Each group filters its own rows first. Groups left with no rows are
                    // collected and removed only after the loop, so the list is not modified while
                    // it is being iterated.
                    group.cleanGroupsByTeamId(teamId);
                    if(group.getTableResults().isEmpty()) {
                        groupsToRemove.add(group);
                    }
                }

                for(TableGroup group : groupsToRemove) {
                    getResults().remove(group);
                }
            }
        }
    }
}
