/*
 * Shows one team's statistics as a single section of name and value rows with no header. buildData
 * sorts the results in place and adds a copy as the section's items. Each row gets a
 * StatisticsViewHolder, and bindItem fills it with the statistic's name and value.
 */
package com.norvilio.app.statistics;

import android.app.Activity;
import android.view.View;

import com.norvilio.R;
import com.norvilio.app.teamdetails.StatisticsViewHolder;
import com.norvilio.core.ui.SectionBaseListAdapter;
import com.fenrinex.core.opta.model.TeamStatistics;
import com.fenrinex.core.opta.model.TeamStatisticsList;

import java.util.ArrayList;
import java.util.Collections;

public final class TeamStatisticsAdapter extends SectionBaseListAdapter {
    private static final int SECTION_ITEMS = 0;

    private final Activity activity;

    public TeamStatisticsAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void buildData(TeamStatisticsList teamStatistics) {
        // Old rows are dropped first, so a null list leaves the adapter empty.
        items.clear();

        if (teamStatistics != null) {
            Collections.sort(teamStatistics.getResults());
            // The copy keeps later changes to the model's results list out of the adapter's items.
            addItem(SECTION_ITEMS, new ArrayList(teamStatistics.getResults()));
        }
    }

    @Override
    protected ViewHolder createSection(View view, int sectionIndex) {
        // The single section has no header, so no holder is made here and getSectionViewId returns
        // 0.
        return null;
    }

    @Override
    protected ViewHolder createItem(View view, int sectionIndex, int index) {
        return new StatisticsViewHolder(activity, view);
    }

    @Override
    protected void bindSection(ViewHolder holder, int sectionIndex) { }

    @Override
    protected void bindItem(ViewHolder holder, int sectionIndex, int index) {
        StatisticsViewHolder viewHolder = (StatisticsViewHolder)holder;
        TeamStatistics data = (TeamStatistics)viewHolder.data;
        viewHolder.bindData(data.getName(), data.getValue());
    }

    @Override
    protected int getViewTypeCount(int sectionIndex) {
        return 1;
    }

    @Override
    protected int getSectionViewId(int sectionIndex) {
        return 0;
    }

    @Override
    protected int getItemViewId(int sectionIndex, int index) {
        return R.layout.player_statistics_view;
    }
}
