/*
 * Reuses the team statistics fragment to show a list already held in memory. load sends no
 * requests; it rebuilds the adapter straight from the teams set through setTeamsStatistics. That
 * setter also takes the statistic type from the list, so the header and rows match it. If teams is
 * null, the adapter is cleared and shows nothing.
 */
package com.norvilio.app.statistics;

import android.os.Bundle;

import com.fenrinex.core.load.model.LoadCommand;
import com.fenrinex.core.opta.model.HalTeamStatisticsList;

public class HalTeamsListStatisticsFragment extends HalTeamStatisticsFragment {

    public static final String BUNDLE_TEAMS = "teams";

    private HalTeamStatisticsList teams;
    private String statisticType = "assists";

    public static Bundle createBundle(HalTeamStatisticsList teams) {
        Bundle bundle = new Bundle();
        // The whole list is stored as a Serializable under BUNDLE_TEAMS.
        bundle.putSerializable(BUNDLE_TEAMS, teams);
        return bundle;
    }

    public void setStatisticType(String statisticType) {
        this.statisticType = statisticType;
    }

    /**
     * The inherited competition id check and request loop are skipped.
     */
    public void load(boolean reload) {
        processMediaLoaded();
    }

    @Override
    public void loadCompleted(LoadCommand<?> cmd) {
       //do nothing
    }

    @Override
    protected void processMediaLoaded() {
        if (listHolder.isLoading() || !listHolder.isListVisible()) {
            listHolder.finishLoading();
        }
        listHolder.stopRefreshing();
        HalTeamsListStatisticsAdapter adapter = (HalTeamsListStatisticsAdapter) listHolder.getAdapter();
        if (adapter == null) {
            adapter = new HalTeamsListStatisticsAdapter(getActivity());
        }
        // With null teams, buildData only clears the items and leaves the stored type as passed.
        adapter.buildData(teams, statisticType);

        listHolder.setOnScrollListener(null);
        listHolder.setOnScrollListener(adapter);
        if (listHolder.getAdapter() == null) {
            listHolder.setAdapter(adapter);
            return;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The statistic type is updated only for a non-null list; a null list keeps the previous type.
     */
    public void setTeamsStatistics(HalTeamStatisticsList teams) {
        this.teams = teams;
        if (teams != null) {
            setStatisticType(teams.getStatisticType());
        }
    }
}
