/*
 * Match centre screen for a season that lists the current round's fixtures together with live
 * matches and shows the round name above the list. load starts two commands in a fresh LoadState.
 * getAdapter builds or reuses a HalMatchCentreListAdapter and writes its current round into
 * txtRound.
 */
package com.norvilio.app.matchcentre;

import android.view.View;
import android.widget.TextView;

import com.norvilio.R;
import com.norvilio.app.fixtures.FixturesListAdapter;
import com.norvilio.app.fixtures.FixturesListFragment;
import com.fenrinex.core.load.model.LoadState;
import com.fenrinex.core.opta.model.FixtureMatchesList;

public class HalMatchCentreListFragment extends FixturesListFragment {
// ------------------------------ FIELDS ------------------------------

    private TextView txtRound;

    @Override
    protected int getRootLayout() {
        return R.layout.fr_hal_match_centre;
    }

    @Override
    protected void initView() {
        super.initView();
        txtRound = (TextView) rootView.findViewById(R.id.txtRound);
    }

    @Override
    public void load(boolean reload) {
        // The loading indicator is shown only on the first load.
        if (firstLoad) {
            listHolder.startLoading();
        }

        listHolder.setEmptyMessage(getString(R.string.no_live_match));
        listHolder.showEmptyMessage(false);

        // A new LoadState drops any commands from an earlier load.
        state = new LoadState();

        state.addCommand(getManager().loadFixtureMatches(seasonId, reload), false);
        state.addCommand(getManager().loadLiveMatches(seasonId, reload), true);
    }

    /**
     * Nothing is saved from the result.
     */
    @Override
    public void saveData(FixtureMatchesList result) {
    }

    @Override
    public FixturesListAdapter getAdapter(FixtureMatchesList result) {
        // Scrolling to the nearest match is always off on this screen.
        scrollToNearest = false;

        HalMatchCentreListAdapter mAdapter = (HalMatchCentreListAdapter) listHolder.getAdapter();

        if (mAdapter == null) {
            mAdapter = new HalMatchCentreListAdapter(getActivity());
        }

        mAdapter.buildData(result, null);

        // This is read after buildData so the label shows the round from the last filtering of
        // this data.
        txtRound.setText(mAdapter.getCurrentGameweek());
        txtRound.setVisibility(View.VISIBLE);

        return mAdapter;
    }
}
