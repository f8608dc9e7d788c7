/*
 * Shows the videos of one match in a list and reports a page view for it. The match must be set
 * through setMatch before load runs, because load and track do nothing without it. load asks the
 * manager for the match's videos. The result comes back through loadCompleted, which either ends
 * the loading state on error or passes the VideoList to processMediaLoaded to fill or refresh the
 * adapter.
 */
package com.norvilio.app.match;

import android.view.View;

import com.norvilio.R;
import com.norvilio.app.model.VideoList;
import com.norvilio.core.GApp;
import com.norvilio.core.TrackingHelper;
import com.norvilio.core.ui.DataDrivenListFragment;
import com.fenrinex.core.load.model.LoadCommand;
import com.fenrinex.core.opta.model.Match;

public class MatchVideosFragment extends DataDrivenListFragment {
// ------------------------------ FIELDS ------------------------------

    private Match match;

    /**
     * Nothing is requested here; later load and track calls read the match.
     */
    public void setMatch(Match match) {
        this.match = match;
    }

// -------------------------- OTHER METHODS --------------------------

    @Override
    protected void initView() {
        super.initView();
        // A zero divider height removes the gaps between video rows.
        listHolder.setDividerHeight(0);
    }

    @Override
    protected int getRootLayout() {
        // Tablets reuse the statistics layout, and phones use the plain list layout.
        return GApp.instance.isTablet() ? R.layout.fr_match_statistics : R.layout.list_layout;
    }

    public void track() {
        // Both teams must be present because the event carries their ids and names.
        if (match != null && match.getHomeTeam() != null && match.getAwayTeam() != null) {
            TrackingHelper.trackPageEvent(
                    "match videos",
                    match.getId(),
                    match.getHomeTeam().getId(),
                    match.getAwayTeam().getId(),
                    match.getHomeTeam().getName(),
                    match.getAwayTeam().getName());
        }
    }

    @Override
    public void load(boolean reload) {
        if (match != null) {
            // The loading indicator starts only when this is not a reload.
            if (!reload) {
                listHolder.startLoading();
            }

            // The no-videos message is set now but stays hidden until a result arrives.
            listHolder.setEmptyMessage(getString(R.string.no_match_videos));
            listHolder.showEmptyMessage(false);

            getManager().loadVideos(match.getId(), reload);
        }
    }

    @Override
    public void loadCompleted(LoadCommand<?> cmd) {
        if (cmd.isError()) {
            listHolder.finishLoading();
            listHolder.stopRefreshing();

            // Only network errors replace the empty message with the error text; other errors keep
            // the no-videos message.
            if (cmd.isNetworkError()) {
                listHolder.setEmptyMessage(cmd.getError());
            }
        } else if (cmd.getResult() instanceof VideoList) {
            processMediaLoaded((VideoList) cmd.getResult());
        }
    }

    private void processMediaLoaded(VideoList videoList) {
        if (listHolder.isLoading() || !listHolder.isListVisible())
            listHolder.finishLoading();

        listHolder.stopRefreshing();

        if (videoList != null && !videoList.isEmpty()) {
            listHolder.txtEmptyHint.setVisibility(View.GONE);
        }

        // The existing adapter is reused so a reload updates rows in place; a new one is made only
        // for the first result.
        MatchVideosAdapter adapter = (MatchVideosAdapter) listHolder.getAdapter();
        if (adapter == null) {
            adapter = new MatchVideosAdapter(getActivity());
        }

        // The count is taken before buildData so notifyDataSetChanged gets the size from before
        // the rebuild.
        int oldCount = adapter.getCount();

        adapter.buildData(videoList);

        // Any earlier listener is detached before the adapter is attached as the scroll listener.
        listHolder.setOnScrollListener(null);
        listHolder.setOnScrollListener(adapter);

        if (listHolder.getAdapter() == null) {
            listHolder.setAdapter(adapter);
        } else {
            listHolder.notifyDataSetChanged(oldCount);
        }
    }
}
