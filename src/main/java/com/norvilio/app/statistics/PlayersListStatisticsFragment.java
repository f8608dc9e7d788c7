/*
 * Shows the full ranking for one player statistic type, reusing the parent fragment's loading and
 * list plumbing. load either feeds an already supplied list straight into processMediaLoaded or
 * asks the manager for that one statistic, and loadCompleted adds the single result to allCommands
 * before rendering. Only the first list in allCommands reaches the adapter. setPlayersStatistics
 * should run before load so the competition id and statistic type match the supplied list.
 */
package com.norvilio.app.statistics;

import android.os.Bundle;

import com.norvilio.R;
import com.norvilio.core.ui.ImageListAdapter;
import com.norvilio.core.utils.StringUtil;
import com.fenrinex.core.load.model.LoadCommand;
import com.fenrinex.core.opta.model.PlayerStatisticsList;

import java.util.ArrayList;
import java.util.List;

public class PlayersListStatisticsFragment extends PlayersStatisticsFragment {
    public static final String BUNDLE_PLAYERS = "players";
    private PlayerStatisticsList players;
    /**
     * Default type when neither setter has run; it is sent to the manager and to the adapter.
     */
    private String statisticType = "assists";

    public static Bundle createBundle(PlayerStatisticsList players) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_PLAYERS, players);
        return bundle;
    }

    public void setStatisticType(String statisticType) {
        this.statisticType = statisticType;
    }

    @Override
    public void load(boolean reload) {
        if (StringUtil.isNullOrEmpty(competitionId)) {
            return;
        }

        if(!reload) listHolder.startLoading();
        // Reset on every load so a reload does not leave a second list behind; getAdapter reads
        // only index 0.
        allCommands = new ArrayList<PlayerStatisticsList>();
        listHolder.setEmptyMessage(getString(R.string.no_statistics));
        listHolder.showEmptyMessage(false);

        // The supplied list is used only on a first load; a reload always fetches from the
        // manager.
        if(!reload && players != null) {
            allCommands.add(players);
            processMediaLoaded();
        } else {
            getManager().loadIndividualStatistics(competitionId, getString(R.string.stat_team_id), statisticType, reload);
        }
    }

    @Override
    public void loadCompleted(LoadCommand<?> cmd) {
        // No LoadState is kept here, so an error ends the loading and refreshing state directly.
        if(cmd.isError()) {
            listHolder.finishLoading();
            listHolder.stopRefreshing();
            if (cmd.isNetworkError()) listHolder.setEmptyMessage(cmd.getError());
        } else {
            if (cmd.getResult() instanceof PlayerStatisticsList) {
                allCommands.add((PlayerStatisticsList) cmd.getResult());
                processMediaLoaded();
            }
        }
    }

    @Override
    public ImageListAdapter getAdapter(List<PlayerStatisticsList> data) {
        PlayersListStatisticsAdapter adapter = (PlayersListStatisticsAdapter)listHolder.getAdapter();

        if (adapter == null) {
            adapter = new PlayersListStatisticsAdapter(getActivity());
        }
        // processMediaLoaded returns early on an empty list, so index 0 exists whenever this is
        // reached.
        adapter.buildData(data.get(0), statisticType);
        return adapter;
    }

    public void setPlayersStatistics(PlayerStatisticsList players) {
        this.players = players;
        if (players != null) {
            setCompetitionId(players.getCompetitionId());
            setStatisticType(players.getStatisticType());
        }
    }
}
