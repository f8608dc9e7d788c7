/*
 * Shows a match's lineups in a list: load asks the data manager for the match detail,
 * loadCompleted receives the result, and processMediaLoaded feeds the detail's match into a
 * MatchLineupsAdapter. setMatch must be called before load or track, since both do nothing while
 * the match is null. The adapter is created on the first result and reused afterwards.
 */
package com.norvilio.app.match;

import com.norvilio.R;
import com.norvilio.core.GApp;
import com.norvilio.core.TrackingHelper;
import com.norvilio.core.ui.DataDrivenListFragment;
import com.fenrinex.core.load.model.LoadCommand;
import com.fenrinex.core.opta.model.Match;
import com.fenrinex.core.opta.model.MatchDetail;

public class MatchLineupsFragment extends DataDrivenListFragment {
    
    private Match match;

    public void setMatch(Match match) {
        this.match = match;
    }

    @Override
    protected void initView() {
        super.initView();

        // Removes the list's own divider so rows sit directly against each other.
        listHolder.setDividerHeight(0);
    }

    public void track() {
        // Tracking is skipped unless the match and both teams are known, because the event carries
        // both teams' ids and names.
        if (match != null && match.getHomeTeam() != null && match.getAwayTeam() != null) {
            TrackingHelper.trackPageEvent("match lineups", match.getId(), match.getHomeTeam()
                                                                               .getId(), match.getAwayTeam()
                                                                                              .getId(), match.getHomeTeam()
                                                                                                             .getName(), match.getAwayTeam()
                                                                                                                              .getName());
        }
    }

    @Override
    protected int getRootLayout() {
        return GApp.instance.isTablet() ? R.layout.fr_match_lineups : R.layout.list_layout;
    }

    @Override
    public void load(boolean reload) {
        if (match != null) {
            // Only a first load shows the loading indicator; a reload leaves the current list on
            // screen and is ended by stopRefreshing once the result arrives.
            if (!reload) {
                listHolder.startLoading();
            }

            // load list
            listHolder.setEmptyMessage(getString(R.string.no_lineups));
            listHolder.showEmptyMessage(false);
            getManager().loadMatchDetail(match.getId(), false, reload);
        }
    }

    @Override
    public void loadCompleted(LoadCommand<?> command) {
        // On failure both loading and refreshing end; only a network error replaces the empty text
        // with the error message.
        if (command.isError()) {
            listHolder.finishLoading();
            listHolder.stopRefreshing();

            if (command.isNetworkError()) {
                listHolder.setEmptyMessage(command.getError());
            }
        } else {
            if (command.getResult() instanceof MatchDetail) {
                processMediaLoaded((MatchDetail)command.getResult());
            }
        }
    }

    private void processMediaLoaded(MatchDetail object) {
        // The loading indicator is ended when it is still showing or when the list is not yet
        // visible, so a reload over a visible list is not disturbed.
        if (listHolder.isLoading() || !listHolder.isListVisible()) {
            listHolder.finishLoading();
        }
        listHolder.stopRefreshing();

        if (object != null && object.getMatch() != null) {
            Match match = object.getMatch();

            MatchLineupsAdapter adapter = (MatchLineupsAdapter)listHolder.getAdapter();
            if (adapter == null) {
                adapter = new MatchLineupsAdapter(getActivity());
            }
            adapter.buildData(match);

            // A new adapter is attached once; an existing one was rebuilt in place and only needs
            // notifying.
            if (listHolder.getAdapter() == null) {
                listHolder.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
