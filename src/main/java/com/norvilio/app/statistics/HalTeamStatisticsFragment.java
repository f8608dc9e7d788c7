/*
 * Loads team statistics for one competition, one request per team id, and gathers the results that
 * succeed. When every request has finished, it regroups them into one ranking list per statistic
 * type for HalTeamStatisticsAdapter. load creates a new LoadState and result list before it issues
 * commands. Each loadCompleted adds its result and calls checkAllCompleted, which runs
 * processMediaLoaded once the state reports that all commands are done. setCompetitionId must be
 * called before load, because load does nothing while the id is null or empty.
 */
package com.norvilio.app.statistics;

import com.norvilio.R;
import com.norvilio.core.GApp;
import com.norvilio.core.TrackingHelper;
import com.norvilio.core.ui.DataDrivenListFragment;
import com.norvilio.core.ui.ImageListAdapter;
import com.norvilio.core.utils.StringUtil;
import com.fenrinex.core.load.model.LoadCommand;
import com.fenrinex.core.load.model.LoadState;
import com.fenrinex.core.load.model.Loadable;
import com.fenrinex.core.opta.Constants;
import com.fenrinex.core.opta.model.Competition;
import com.fenrinex.core.opta.model.HalTeamStatistics;
import com.fenrinex.core.opta.model.HalTeamStatisticsList;
import com.fenrinex.core.opta.model.TeamStatisticsList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HalTeamStatisticsFragment extends DataDrivenListFragment {

	protected String competitionId;
    /**
     * Successful per-team results for the current load; load replaces it with a new list each
     * time.
     */
    protected List<TeamStatisticsList> allCommands = new ArrayList<TeamStatisticsList>();
    private LoadState state;

	public void setCompetitionId(String competitionId) {
		this.competitionId = competitionId;
	}

	@Override
	protected void initView() {
		super.initView();
		listHolder.setDividerHeight(0);
	}

	public void track() {
		Competition comp = GApp.instance.getCompetitionByCompetitionId(competitionId);
		if (comp != null) {
			TrackingHelper.trackPageEvent("statistics team", comp.competitionId + "", comp.name);
		}
	}

	@Override
	public void load(boolean reload) {
		if (StringUtil.isNullOrEmpty(competitionId)) {
			return;
		}
		// On a reload the loading indicator is not started; processMediaLoaded stops the refresh
		// state instead.
		if (!reload) {
			listHolder.startLoading();
		}
		listHolder.setEmptyMessage(getString(R.string.no_team_statistics));
		listHolder.showEmptyMessage(false);
		state = new LoadState();
        allCommands = new ArrayList<TeamStatisticsList>();
        // By default a single team id comes from resources; on Hal builds the list from Constants
        // replaces it.
        List<String> statTeamIds = Arrays.asList(getString(R.string.stat_team_id));
        if(GApp.instance.isHal()) {
            statTeamIds = Constants.getStatTeamsIds();
        }
        for (String teamId : statTeamIds) {
            state.addCommand(getManager().loadTeamStatistics(competitionId, teamId, reload), true);
        }
	}
	
    @Override
    public void loadCompleted(LoadCommand<?> cmd) {
        Loadable result = cmd.getResult();
        // A failed command adds no result; only a network error replaces the empty message with
        // the error text. The completion check still runs, so a failure does not leave the screen
        // waiting.
        if (cmd.isError()) {
            if (cmd.isNetworkError()) {
                listHolder.setEmptyMessage(cmd.getError());
            }
        } else {
            if (result instanceof TeamStatisticsList) {
                allCommands.add((TeamStatisticsList) result);
            }
        }
        checkAllCompleted();
    }

    private void checkAllCompleted() {
        if (state.checkLoadingCompleted()) {
            processMediaLoaded();
        }
    }
	
	protected void processMediaLoaded() {
		if (listHolder.isLoading() || !listHolder.isListVisible()) {
			listHolder.finishLoading();
		}
		listHolder.stopRefreshing();
        // With no results the method returns before any adapter work, so the list keeps whatever
        // it showed before.
        if (allCommands == null || allCommands.size() == 0) {
            return;
        }
        List<HalTeamStatisticsList> list = aggregateStatistics(allCommands);
        ImageListAdapter adapter = getAdapter(list);
		// The scroll listener is cleared first, then set to the adapter returned for this result.
		listHolder.setOnScrollListener(null);
		listHolder.setOnScrollListener(adapter);
		// The first result installs the adapter; later results reuse the same instance through
		// getAdapter, rebuild it and notify.
		if (listHolder.getAdapter() == null) {
			listHolder.setAdapter(adapter);
			return;
		}
		adapter.notifyDataSetChanged();
	}

    /**
     * Regroups the data from one entry per team into one list per statistic, each holding every
     * team's value for that statistic. For example, 3 teams give 6 lists of 3 entries each, in the
     * order goals, assists, shots, passes, tackles, clearances.
     */
    private List<HalTeamStatisticsList> aggregateStatistics(List<TeamStatisticsList> stats) {
        List<HalTeamStatisticsList> results = new ArrayList<HalTeamStatisticsList>();
        if (stats == null || stats.size() == 0) {
            return results;
        }
        HalTeamStatisticsList goalsStat = new HalTeamStatisticsList("goals");;
        HalTeamStatisticsList assistsStat = new HalTeamStatisticsList("assists");
        HalTeamStatisticsList shotsStat = new HalTeamStatisticsList("shots");
        HalTeamStatisticsList passesStat = new HalTeamStatisticsList("passes");
        HalTeamStatisticsList tacklesStat = new HalTeamStatisticsList("tackles");
        HalTeamStatisticsList clearancesStat = new HalTeamStatisticsList("clearances");
        for (TeamStatisticsList teamStat : stats) {
            goalsStat.getTeams().add(new HalTeamStatistics(teamStat.getTeamId(), teamStat.getValue(goalsStat.getStatisticType())));
            assistsStat.getTeams().add(new HalTeamStatistics(teamStat.getTeamId(), teamStat.getValue(assistsStat.getStatisticType())));
            shotsStat.getTeams().add(new HalTeamStatistics(teamStat.getTeamId(), teamStat.getValue(shotsStat.getStatisticType())));
            passesStat.getTeams().add(new HalTeamStatistics(teamStat.getTeamId(), teamStat.getValue(passesStat.getStatisticType())));
            tacklesStat.getTeams().add(new HalTeamStatistics(teamStat.getTeamId(), teamStat.getValue(tacklesStat.getStatisticType())));
            clearancesStat.getTeams().add(new HalTeamStatistics(teamStat.getTeamId(), teamStat.getValue(clearancesStat.getStatisticType())));
        }
        results.add(goalsStat);
        results.add(assistsStat);
        results.add(shotsStat);
        results.add(passesStat);
        results.add(tacklesStat);
        results.add(clearancesStat);
        return results;

    }

    public ImageListAdapter getAdapter(List<HalTeamStatisticsList> data) {
        // Reuses the list's current adapter when it has one, so buildData refills that same
        // instance.
        HalTeamStatisticsAdapter adapter = (HalTeamStatisticsAdapter) listHolder.getAdapter();
        if (adapter == null) {
            adapter = new HalTeamStatisticsAdapter(getActivity());
        }
        adapter.buildData(data);
        return adapter;
    }
}
