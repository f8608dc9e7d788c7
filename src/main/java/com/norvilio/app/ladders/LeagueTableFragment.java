/*
 * Shows one season's league table in a list, in the view mode set by the host. load serves the
 * table cached in GApp unless a reload is asked for, otherwise it asks the manager to fetch it;
 * loadCompleted receives that result, and processMediaLoaded caches it and rebuilds the adapter.
 * setSeasonId must be called first, since with no season load does nothing.
 */
package com.norvilio.app.ladders;

import com.norvilio.R;
import com.norvilio.app.fixtures.FixturesAdapter;
import com.norvilio.core.GApp;
import com.norvilio.core.TrackingHelper;
import com.norvilio.core.ui.DataDrivenListFragment;
import com.norvilio.core.utils.StringUtil;
import com.fenrinex.core.load.model.LoadCommand;
import com.fenrinex.core.opta.model.Competition;
import com.fenrinex.core.opta.model.LeagueTable;

public class LeagueTableFragment extends DataDrivenListFragment {

    private String seasonId;
    private int viewMode = FixturesAdapter.PAGE_TOTAL;

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    @Override
    protected void initView() {
        super.initView();
        listHolder.setDividerHeight(0);
    }

    public void track() {
        Competition competition = GApp.instance.getCompetitionBySeasonId(seasonId);
        // Only the overall view is tracked, so the home and away pages log no standings page view.
        if (competition != null && viewMode == FixturesAdapter.PAGE_TOTAL) {
            TrackingHelper.trackPageEvent("standings", "" + competition.competitionId, competition.name);
        }
    }

    @Override
    public void load(boolean reload) {

        if(!StringUtil.isNullOrEmpty(seasonId)) {

            LeagueTable result = GApp.instance.getLeagueTable(seasonId);
            if(!reload && result != null ) {
                processMediaLoaded(result);
            } else {
                // The spinner appears only on the first load; later reloads show no spinner.
                if(firstLoad)
                    listHolder.startLoading();

                // Prepares the no-standings message but keeps it hidden while the request runs.
                listHolder.setEmptyMessage(getString(R.string.no_standings));
                listHolder.showEmptyMessage(false);
                getManager().loadLeagueTable(seasonId, reload);
            }
        }
    }

    @Override
    public void loadCompleted(LoadCommand<?> cmd) {

        if(cmd.isError()) {
            listHolder.finishLoading();
            listHolder.stopRefreshing();
            // On error only network errors replace the empty message, using the error text.
            if(cmd.isNetworkError()) {
                listHolder.setEmptyMessage(cmd.getError());
            }
        }
        else {
            if (cmd.getResult() instanceof LeagueTable) {
                processMediaLoaded((LeagueTable) cmd.getResult());
            }
        }
    }

    private void processMediaLoaded(LeagueTable result) {
        if (listHolder.isLoading() || !listHolder.isListVisible()) {
            listHolder.finishLoading();
        }
        listHolder.stopRefreshing();
        if (result != null) {
            // Stores the table under its season, so a later non-reload load can show it without a
            // request.
            GApp.instance.addLeagueTable(seasonId, result);
            LeagueTableAdapter adapter = (LeagueTableAdapter) listHolder.getAdapter();
            if (adapter == null) {
                adapter = new LeagueTableAdapter(getActivity());
            }
            adapter.buildData(result, this.viewMode, seasonId);
            // Clears the old scroll listener before registering the adapter, which also listens to
            // scrolling.
            listHolder.setOnScrollListener(null);
            listHolder.setOnScrollListener(adapter);
            // The adapter is attached once; later results rebuild it in place and notify the list.
            if (listHolder.getAdapter() == null) {
                listHolder.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
