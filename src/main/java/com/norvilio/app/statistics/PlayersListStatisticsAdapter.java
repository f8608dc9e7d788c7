/*
 * Shows one statistic's player ranking as a single section: a header named from the statistic
 * type, then up to 99 rows taken from data.getResults(). It uses the team header and team row
 * holders. buildData sets the type that both bind methods read and replaces the items, so it must
 * run before binding.
 */
package com.norvilio.app.statistics;

import android.app.Activity;
import android.view.View;

import com.norvilio.R;
import com.norvilio.core.ui.BaseListAdapter;
import com.norvilio.core.ui.ImageListAdapter;
import com.fenrinex.core.opta.model.PlayerStatistics;
import com.fenrinex.core.opta.model.PlayerStatisticsList;

import java.util.ArrayList;
import java.util.List;

public final class PlayersListStatisticsAdapter extends ImageListAdapter {

    /**
     * Cap on rows; for example, 40 results show all 40, and 150 show the first 99.
     */
    public static final int ITEMS_COUNT = 99;

    private static final int SECTION_ITEMS = 0;

    private final Activity activity;
    private String statisticType = "assists";

    public PlayersListStatisticsAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void buildData(PlayerStatisticsList data, String statisticType) {
        items.clear();
        this.statisticType = statisticType;
        if (data != null) {
            // Copies the results and keeps their order; nothing is sorted here.
            List<PlayerStatistics> list = new ArrayList<PlayerStatistics>(data.getResults());
            // The section key is a boxed Integer, unlike the Pair keys in the team summary
            // adapter.
            addItem(Integer.valueOf(SECTION_ITEMS), list.subList(0, list.size() > ITEMS_COUNT ? ITEMS_COUNT : list.size()));
        }
    }

    protected ViewHolder createSection(View view, int section) {
        return new TeamStatisticHeaderHolder(view);
    }

    protected ViewHolder createItem(View view, int section, int item) {
        return new TeamStatisticsViewHolder(activity, view);
    }

    protected void bindSection(ViewHolder holder, int section) {
        TeamStatisticHeaderHolder h = (TeamStatisticHeaderHolder) holder;
        String caption = getContext().getString(R.string.name);
        // The header title comes from PlayersStatisticsAdapter.getStatisticName for the stored
        // type.
        h.bindData(PlayersStatisticsAdapter.getStatisticName(getContext(), statisticType), caption);
    }

    protected void bindItem(ViewHolder holder, int section, int item) {
        TeamStatisticsViewHolder h = (TeamStatisticsViewHolder) holder;
        // Player rows go through TeamStatisticsViewHolder, with h.data cast to PlayerStatistics
        // and item as the row index.
        h.bindData((PlayerStatistics) h.data, item, statisticType, imageLoader);
    }

    @Override
    protected int getViewTypeCount(int section) {
        // The single section always uses two view types: header and row.
        return 2;
    }

    protected int getSectionViewId(int section) {
        return R.layout.statistic_team_header;
    }

    protected int getItemViewId(int section, int item) {
        return R.layout.statistic_team_view;
    }
}
