/*
 * Turns a LeagueTable into a sectioned list where each table group becomes a header section and
 * its teams, for the chosen view mode, become rows under it. buildData fills the items, choosing
 * the club's team id by season and the competition id used for team names; bindSection and
 * bindItem then hand group names and teams to LeagueTableHeaderHolder and
 * LeagueTableTeamViewHolder. The view mode and competition id stored by buildData are read on
 * every bind, so buildData must run before the list is shown.
 */
package com.norvilio.app.ladders;

import android.app.Activity;
import android.view.View;

import com.norvilio.R;
import com.norvilio.app.fixtures.FixturesAdapter;
import com.norvilio.core.GApp;
import com.norvilio.core.ui.BaseListAdapter;
import com.norvilio.core.ui.ImageListAdapter;
import com.norvilio.core.utils.StringUtil;
import com.fenrinex.core.opta.model.Competition;
import com.fenrinex.core.opta.model.LeagueTable;
import com.fenrinex.core.opta.model.TableGroup;
import com.fenrinex.core.opta.model.Team;

import java.util.ArrayList;
import java.util.List;

public final class LeagueTableAdapter extends ImageListAdapter {
	
    /**
     * Defaults to the overall table until buildData sets it; bindItem forwards it to each row.
     */
    private int viewMode = FixturesAdapter.PAGE_TOTAL;
    /**
     * Stays 0 until a season maps to a competition, and keeps its old value when a later season
     * does not.
     */
    private int competitionId;
    private final Activity activity;

    public LeagueTableAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void buildData(LeagueTable table, int viewMode, String seasonId) {

        // Starts from an empty list, so a null table leaves the list empty rather than stale.
        items.clear();

        this.viewMode = viewMode;

        if(table != null) {

            Competition competition = GApp.instance.getCompetitionBySeasonId(seasonId);
            if(competition!=null) {
                competitionId = competition.competitionId;
            }

            // 370 = women's league, 1080 = youth league
            String wLeagueSeasonId = "" + GApp.instance.getSeasonId(370);
            String yLeagueSeasonId = "" + GApp.instance.getSeasonId(1080);
            String teamId = getContext().getString(R.string.gsm_team_id);

            // The default team id holds unless the season matches the women's or youth season,
            // e.g. a season equal to the youth season id switches to gsm_youth_team_id.
            if(!StringUtil.isNullOrEmpty(seasonId)) {
                if(seasonId.equalsIgnoreCase(wLeagueSeasonId))
                    teamId = getContext().getString(R.string.gsm_woman_team_id);
                else if(seasonId.equalsIgnoreCase(yLeagueSeasonId)) {
                    teamId = getContext().getString(R.string.gsm_youth_team_id);
                }
            }

            table.cleanGroupsByTeamId(teamId);

            List<TableGroup> groups = table.getResults();

            for (TableGroup item : groups) {

                // Any other mode leaves the list empty but still adds the group header.
                List<Team> items = new ArrayList<>();

                if (viewMode == FixturesAdapter.PAGE_TOTAL)
                    items.addAll(item.getTotalResults());
                else if(viewMode == FixturesAdapter.PAGE_HOME)
                    items.addAll(item.getHomeResults());
                else if(viewMode == FixturesAdapter.PAGE_AWAY)
                    items.addAll(item.getAwayResults());

                // Adds the group as a section whose rows are the teams just collected.
                addItem(item, items);
            }
        }
    }

    @Override
    protected BaseListAdapter.ViewHolder createSection(View view, int index) {
        return new LeagueTableHeaderHolder(getContext(), view);
    }

    @Override
    protected BaseListAdapter.ViewHolder createItem(View view, int index, int subIndex) {
        return new LeagueTableTeamViewHolder(activity, view);
    }

    @Override
    protected int getViewTypeCount(int viewType) {
        // Two view types: the section header and the team row.
        return 2;
    }

    @Override
    protected void bindSection(BaseListAdapter.ViewHolder holder, int index) {
        TableGroup group = (TableGroup) getSection(index);
        LeagueTableHeaderHolder headerHolder = (LeagueTableHeaderHolder)holder;
        headerHolder.bindData(group.getName());
    }

    @Override
    protected void bindItem(BaseListAdapter.ViewHolder holder, int index, int subIndex) {
        TableGroup group = (TableGroup) getSection(index);
        LeagueTableTeamViewHolder viewHolder = (LeagueTableTeamViewHolder)holder;
        // The last-element flag is true when subIndex + 1 equals the group's total-results count,
        // e.g. subIndex 19 in a 20-team group.
        viewHolder.bindData((Team)viewHolder.data, competitionId, (group.getTotalResults().size() == subIndex + 1), this.viewMode, imageLoader);
    }

    @Override
    protected int getSectionViewId(int viewType) {
        return R.layout.league_table_header;
    }

    @Override
    protected int getItemViewId(int viewType, int subIndex) {
        return R.layout.league_table_team_view;
    }
}
