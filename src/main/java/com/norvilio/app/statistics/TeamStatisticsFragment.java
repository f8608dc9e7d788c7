/*
 * Shows a ranked list of team statistics for one competition. The host sets the competition id
 * with setCompetitionId before load runs. load picks an empty-list message for the current app
 * flavour, then asks the manager for the data. loadCompleted either shows an error message or
 * passes the TeamStatisticsList to processMediaLoaded, which builds or refreshes a
 * TeamStatisticsAdapter and reuses the one already attached to the list.
 */
package com.norvilio.app.statistics;

import android.widget.BaseAdapter;

import com.norvilio.R;
import com.norvilio.core.GApp;
import com.norvilio.core.TrackingHelper;
import com.norvilio.core.ui.DataDrivenListFragment;
import com.norvilio.core.utils.StringUtil;
import com.fenrinex.core.load.model.LoadCommand;
import com.fenrinex.core.opta.model.Competition;
import com.fenrinex.core.opta.model.TeamStatisticsList;

public class TeamStatisticsFragment extends DataDrivenListFragment {

    private String competitionId;


    public void setCompetitionId(String competitionId){
        this.competitionId = competitionId;
    }

    @Override
    protected void initView() {
        super.initView();
        listHolder.setDividerHeight(0);
    }

    public void track() {
        // Logs a page view only when GApp knows the competition; an unknown id tracks nothing.
        Competition comp = GApp.instance.getCompetitionByCompetitionId(competitionId);
        if (comp != null) {
            TrackingHelper.trackPageEvent("statistics team", "" + comp.competitionId, comp.name);
        }
    }

    @Override
    public void load(boolean reload){
        // Without a competition id there is nothing to request, so the list is left as it is.
        if(StringUtil.isNullOrEmpty(competitionId))
            return;

        if (firstLoad)
            listHolder.startLoading();

        // The empty message is chosen in steps: the default first, then the Asian variant for
        // Socceroos with competition 250, then isHal() or any non-Socceroos build overrides it. A
        // Socceroos build on any other competition keeps the default.
        int resEmpty = R.string.no_team_statistics;
        if(GApp.instance.isSocceroos() && competitionId.equalsIgnoreCase("250")){
            resEmpty = R.string.no_team_statistics_asian;
        }
        if(GApp.instance.isHal()){
            resEmpty = R.string.no_team_statistics_hal;
        } else if(!GApp.instance.isSocceroos()){
            resEmpty = R.string.no_team_statistics_club;
        }
        String emptyMessage = getString(resEmpty);
        // Socceroos with competition 250 fills the <year> placeholder and every other case fills
        // <season>; replace leaves the text unchanged when it lacks that placeholder.
        if(GApp.instance.isSocceroos() && competitionId.equalsIgnoreCase("250")){
            emptyMessage = emptyMessage.replace("<year>","2017");
        } else {
            emptyMessage = emptyMessage.replace("<season>","2017/18");
        }
        listHolder.setEmptyMessage(emptyMessage);
        listHolder.showEmptyMessage(false);
        String teamId = getString(R.string.stat_team_id);
        getManager().loadTeamStatistics(competitionId, teamId, reload);
    }

    @Override
    public void loadCompleted(LoadCommand<?> cmd) {
        if (cmd.isError()) {
            listHolder.finishLoading();
            listHolder.stopRefreshing();

            if (cmd.isNetworkError()) {
                listHolder.setEmptyMessage(cmd.getError());
            } else {
                listHolder.setEmptyMessage(getString(R.string.no_team_statistics));
            }

        } else if (cmd.getResult() instanceof TeamStatisticsList) {
            processMediaLoaded((TeamStatisticsList) cmd.getResult());
        }
    }

    private void processMediaLoaded(TeamStatisticsList teamStatistics) {
        if (listHolder.isLoading() || !listHolder.isListVisible()) listHolder.finishLoading();
        listHolder.stopRefreshing();

        if (teamStatistics != null) {
            BaseAdapter adapter = getAdapter(teamStatistics);
            // The list gets an adapter only on the first result. Later results rebuild the data
            // inside the attached adapter that getAdapter returns, so notifying it is enough.
            if(listHolder.getAdapter() == null){
                listHolder.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public TeamStatisticsAdapter getAdapter(TeamStatisticsList teamStatistics) {
        // Reusing the attached adapter keeps one instance for the fragment's list, and buildData
        // refills it each time.
        TeamStatisticsAdapter adapter = (TeamStatisticsAdapter) listHolder.getAdapter();
        if (adapter == null) {
            adapter = new TeamStatisticsAdapter(getActivity());
        }
        adapter.buildData(teamStatistics);
        return adapter;
    }


}
