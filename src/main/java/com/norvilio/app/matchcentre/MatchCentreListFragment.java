/*
 * Match centre for one team. load requests the team's fixtures from 90 days ago to 240 days ahead,
 * plus live matches with no season filter. getAdapter builds the list from the combined result.
 */
package com.norvilio.app.matchcentre;

import android.text.format.DateUtils;

import com.norvilio.R;
import com.norvilio.app.fixtures.FixturesListAdapter;
import com.norvilio.app.fixtures.FixturesListFragment;
import com.fenrinex.core.load.model.LoadState;
import com.fenrinex.core.opta.model.FixtureMatchesList;

public class MatchCentreListFragment extends FixturesListFragment {
    @Override
    public void load(boolean reload) {
        if (firstLoad) {
            listHolder.startLoading();
        }

        listHolder.setEmptyMessage(getString(R.string.no_live_match));
        listHolder.showEmptyMessage(false);

        state = new LoadState();

        // Both bounds come from the current clock, so each load shifts the window. The team id
        // comes from a string resource.
        long endTime = System.currentTimeMillis() + 240 * DateUtils.DAY_IN_MILLIS;
        long startTime = System.currentTimeMillis() - 90 * DateUtils.DAY_IN_MILLIS;
        state.addCommand(getManager().loadTeamFixtureMatches(getString(R.string.gsm_team_id), startTime, endTime, reload), false);
        state.addCommand(getManager().loadLiveMatches(null, reload), true);
    }

    @Override
    public void saveData(FixtureMatchesList result) {
    }

    @Override
    public FixturesListAdapter getAdapter(FixtureMatchesList result) {
        scrollToNearest = false;

        MatchCentreListAdapter mAdapter = (MatchCentreListAdapter) listHolder.getAdapter();

        if (mAdapter == null) {
            mAdapter = new MatchCentreListAdapter(getActivity());
            // The list scrolls to the nearest match only when the adapter is first created, not on
            // later refreshes.
            scrollToNearest = true;
        }

        mAdapter.buildData(result, null);

        return mAdapter;
    }
}
