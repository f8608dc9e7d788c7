/*
 * Loads and shows the individual player leaderboards for one competition. load picks an empty-list
 * message for the app variant, then issues seven statistic requests per stat team id and registers
 * each one in a LoadState. loadCompleted collects each successful PlayerStatisticsList into
 * allCommands. Once checkAllCompleted sees every command done, processMediaLoaded builds or
 * refreshes the adapter. In the isHal variant several team ids are requested, and
 * aggregateStatistics merges lists of the same type before display. setCompetitionId must be
 * called first, or load does nothing.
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
import com.fenrinex.core.opta.model.PlayerStatisticsList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class PlayersStatisticsFragment extends DataDrivenListFragment {
	protected String competitionId;
	/**
	 * Shared with the subclass; load replaces it with a new list, so lists from earlier loads are
	 * not shown again.
	 */
	protected List<PlayerStatisticsList> allCommands = new ArrayList<PlayerStatisticsList>();
	/**
	 * Created by load; loadCompleted and checkAllCompleted depend on load having run first.
	 */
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
		// Appending "" turns the id into a String whatever its declared type.
		if(comp != null) TrackingHelper.trackPageEvent("statistics players", comp.competitionId + "", comp.name);
	}

	@Override
	public void load(boolean reload) {
		if (StringUtil.isNullOrEmpty(competitionId)) {
			return;
		}

		if(!reload) listHolder.startLoading();

        int resEmpty = R.string.no_individual_statistics;

        // Competition "250" in the isSocceroos variant has its own base message. The checks below
        // run afterwards and can override it: isHal always wins, and any variant other than
        // Socceroos gets the club message.
        if(GApp.instance.isSocceroos() && competitionId.equalsIgnoreCase("250")) {
            resEmpty = R.string.no_individual_statistics_asian;
        }

        if(GApp.instance.isHal()) {
            resEmpty = R.string.no_individual_statistics_hal;
        } else if(!GApp.instance.isSocceroos()) {
            resEmpty = R.string.no_individual_statistics_club;
        }

        String emptyMessage = getString(resEmpty);

        // The same condition picks which placeholder to fill; replace leaves the message as it is
        // when the placeholder is absent.
        if(GApp.instance.isSocceroos() && competitionId.equalsIgnoreCase("250")) {
            emptyMessage = emptyMessage.replace("<year>", "2017");
        } else {
            emptyMessage = emptyMessage.replace("<season>", "2017/18");
        }

		listHolder.setEmptyMessage(emptyMessage);
		listHolder.showEmptyMessage(false);

		state = new LoadState();
		allCommands = new ArrayList<PlayerStatisticsList>();

        List<String> statTeamIds;

        // A single team id from resources by default, replaced below by the Constants list in the
        // isHal variant.
        statTeamIds = Arrays.asList(getString(R.string.stat_team_id));

        if(GApp.instance.isHal()) {
            statTeamIds = Constants.getStatTeamsIds();
        }

        // Each team id adds seven commands. With three ids that makes 21 commands, and
        // processMediaLoaded waits until state reports every one of them complete.
        for(String teamId : statTeamIds) {
            state.addCommand(getManager().loadIndividualStatistics(competitionId, teamId, "assists", reload), true);
            state.addCommand(getManager().loadIndividualStatistics(competitionId, teamId, "goals", reload), true);
            state.addCommand(getManager().loadIndividualStatistics(competitionId, teamId, "passes", reload), true);
            state.addCommand(getManager().loadIndividualStatistics(competitionId, teamId, "saves", reload), true);
            state.addCommand(getManager().loadIndividualStatistics(competitionId, teamId, "shots", reload), true);
            state.addCommand(getManager().loadIndividualStatistics(competitionId, teamId, "clearances", reload), true);
            state.addCommand(getManager().loadIndividualStatistics(competitionId, teamId, "tackles", reload), true);
        }
	}

	@Override
	public void loadCompleted(LoadCommand<?> cmd) {
		Loadable result = cmd.getResult();
		// A failed command adds nothing but still goes through checkAllCompleted, so the lists
		// that did load are shown once the others finish.
		if (cmd.isError()) {
			if (cmd.isNetworkError()) listHolder.setEmptyMessage(cmd.getError());
			else listHolder.setEmptyMessage(getString(R.string.no_individual_statistics));
		} else {
			if (result instanceof PlayerStatisticsList) allCommands.add((PlayerStatisticsList) result);
		}
		checkAllCompleted();
	}

	private void checkAllCompleted() {
		if (state.checkLoadingCompleted()) processMediaLoaded();
	}

	protected void processMediaLoaded() {
        // Loading ends before the empty check, so the indicator stops even when nothing arrived.
        if(listHolder.isLoading() || !listHolder.isListVisible()) {
            listHolder.finishLoading();
        }
		listHolder.stopRefreshing();

		// With no lists, the adapter and its rows are left as they were.
		if(allCommands == null || allCommands.size() == 0) return;

        if(GApp.instance.isHal()) {
            allCommands = aggregateStatistics(allCommands);
        }

		ImageListAdapter adapter = getAdapter(allCommands);
		// The old listener is cleared, then the adapter returned by getAdapter becomes the scroll
		// listener.
		listHolder.setOnScrollListener(null);
		listHolder.setOnScrollListener(adapter);
		// getAdapter reuses the attached adapter and rebuilds its items, so after the first attach
		// a notify is enough.
		if (listHolder.getAdapter() == null) listHolder.setAdapter(adapter);
		else adapter.notifyDataSetChanged();
	}

	// Merges the lists of the same statistic type loaded for different teams
	private List<PlayerStatisticsList> aggregateStatistics(List<PlayerStatisticsList> list) {
		// The first list seen for each type is kept, and later lists' results are appended to it,
		// so that model object is changed. For example, goals lists of three and two results from
		// two teams become one goals list of five. The returned order follows the HashMap, not
		// load order; the adapter sorts it afterwards.
		if(list == null || list.size() == 0) return list;

		HashMap<String, PlayerStatisticsList> aggrStats = new HashMap<String, PlayerStatisticsList>();

		for(PlayerStatisticsList statistics : list) {
			if(aggrStats.containsKey(statistics.getStatisticType())) {
				PlayerStatisticsList pl = aggrStats.get(statistics.getStatisticType());
				pl.getResults().addAll(statistics.getResults());
			} else {
				aggrStats.put(statistics.getStatisticType(), statistics);
			}
		}

		list = new ArrayList<>(aggrStats.values());

		return list;
	}

	/**
	 * The subclass overrides this method, so processMediaLoaded renders through whichever adapter
	 * the concrete fragment builds.
	 */
	public ImageListAdapter getAdapter(List<PlayerStatisticsList> data) {
		PlayersStatisticsAdapter adapter = (PlayersStatisticsAdapter)listHolder.getAdapter();

		if (adapter == null) adapter = new PlayersStatisticsAdapter(getActivity());

		adapter.buildData(data);
		return adapter;
	}
}
