/*
 * List fragment that shows the commentary of one match. load sends either an Opta comments request
 * or a regular match comments request, depending on the competition id or the Socceroos build.
 * loadCompleted turns either a MatchDetail result or an OptaMatchComments result into one
 * IMatchComment list and passes it to processMediaLoaded, which fills a MatchCommentsAdapter.
 * setMatch must be called before load or track, because with no match both do nothing.
 */
package com.norvilio.app.match;

import com.norvilio.R;
import com.norvilio.core.GApp;
import com.norvilio.core.TrackingHelper;
import com.norvilio.core.ui.DataDrivenListFragment;
import com.fenrinex.core.load.model.LoadCommand;
import com.fenrinex.core.opta.model.IMatchComment;
import com.fenrinex.core.opta.model.Match;
import com.fenrinex.core.opta.model.MatchComment;
import com.fenrinex.core.opta.model.MatchDetail;
import com.fenrinex.core.opta.model.OptaMatchComment;
import com.fenrinex.core.opta.model.OptaMatchComments;

import java.util.ArrayList;

public class MatchCommentsFragment extends DataDrivenListFragment {

    private Match match;

    public void setMatch(Match match) {
        this.match = match;
    }

    @Override
    protected void initView() {
        super.initView();
        // Rows are drawn with no divider between them.
        listHolder.setDividerHeight(0);
    }

    @Override
    protected int getRootLayout()
    {
    	// Tablets use a dedicated layout; other devices use the shared list layout.
    	return GApp.instance.isTablet() ? R.layout.fr_match_comments : R.layout.list_layout;
    }
    /**
     * Tracks only when both teams are present, since their ids and names are sent.
     */
    public void track() {
        if (match != null && match.getHomeTeam() != null && match.getAwayTeam() != null)
            TrackingHelper.trackPageEvent("match comments", match.getId(), match.getHomeTeam().getId(), match.getAwayTeam().getId(), match.getHomeTeam().getName(), match.getAwayTeam().getName());
    }

    @Override
    public void load(boolean reload) {
        if (match != null) {
            // The loading indicator is started only on the first load; a reload is a
            // pull-to-refresh, so the list stays visible.
            if (!reload) {
                listHolder.startLoading();
            }
            // The empty message is reset and hidden before each request; a network error in
            // loadCompleted may replace its text.
            listHolder.setEmptyMessage(getString(R.string.no_comments));
            listHolder.showEmptyMessage(false);

            // these competitions and the Socceroos build take their commentary from the Opta feed
            if (match.getCompetitionId() == 283 || match.getCompetitionId() == 251 || match.getCompetitionId() == 1377 || GApp.instance.isSocceroos()) {
                getManager().loadOptaMatchComments(match.getId(), reload);
            } else {
                getManager().loadMatchComments(match.getId(), reload);
            }
        }
    }

    @Override
    public void loadCompleted(LoadCommand<?> loadCmd) {
        // On error both indicators stop and the current list is left as it is. Only network errors
        // replace the empty message with the error text; other errors keep the no_comments text.
        if (loadCmd.isError()) {
            listHolder.finishLoading();
            listHolder.stopRefreshing();
            if (loadCmd.isNetworkError()) {
                listHolder.setEmptyMessage(loadCmd.getError());
            }
        } else {
            // A result of any other type leaves this list empty. It is still passed on, so the
            // adapter ends up cleared.
            ArrayList<IMatchComment> comments = new ArrayList<IMatchComment>();
            if (loadCmd.getResult() instanceof MatchDetail) {
                MatchDetail detail = (MatchDetail) loadCmd.getResult();
                if (detail.getMatch() != null && detail.getMatch().getComments() != null) {
                    for (MatchComment mc : detail.getMatch().getComments()) {
                        comments.add(mc);
                    }
                }
            } else if (loadCmd.getResult() instanceof OptaMatchComments) {
                OptaMatchComments optaComments = (OptaMatchComments) loadCmd.getResult();
                if (optaComments.getResults() != null) {
                    for (OptaMatchComment mc : optaComments.getResults()) {
                        comments.add(mc);
                    }
                }
            }
            processMediaLoaded(comments);
        }

    }

    private void processMediaLoaded(ArrayList<IMatchComment> data) {
        // finishLoading runs only while the first load is pending or the list is hidden; a refresh
        // of a visible list only stops refreshing.
        if (listHolder.isLoading() || !listHolder.isListVisible()) {
            listHolder.finishLoading();
        }
        listHolder.stopRefreshing();
        if (data != null) {
            // The adapter is created and attached on the first result and reused afterwards.
            // Because buildData does not notify, an existing adapter needs notifyDataSetChanged to
            // redraw.
            MatchCommentsAdapter adapter = (MatchCommentsAdapter) listHolder.getAdapter();
            if (adapter == null) {
                adapter = new MatchCommentsAdapter(getActivity());
            }
            adapter.buildData(data);
            if (listHolder.getAdapter() == null) {
                listHolder.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }

    }

}
