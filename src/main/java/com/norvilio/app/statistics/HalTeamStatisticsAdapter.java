/*
 * Turns per-statistic team rankings into a sectioned list. For each statistic type there is a
 * ranked section with a header and up to five teams, followed by an "all results" row that opens
 * AcTeamsStatistics with the full list for that type. Each section key is a Pair of section kind
 * and statistic type. Every create, bind and view-id override reads the kind through getSectionID
 * and switches on it. buildData clears the items and rebuilds them, and it runs before the list
 * binds.
 */
package com.norvilio.app.statistics;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;
import android.view.View;

import com.norvilio.R;
import com.norvilio.app.activities.AcTeamsStatistics;
import com.norvilio.core.ui.BaseListAdapter;
import com.norvilio.core.ui.ImageListAdapter;
import com.fenrinex.core.opta.model.HalTeamStatistics;
import com.fenrinex.core.opta.model.HalTeamStatisticsList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HalTeamStatisticsAdapter extends ImageListAdapter {

    /**
     * Most teams shown per statistic in the summary section.
     */
    private static final int ITEMS_COUNT = 5;

    public static final int SECTION_PLAYERS = 0;
    /**
     * Kind for the "all results" row; it differs from SECTION_PLAYERS so the switches can tell the
     * two apart.
     */
    public static final int SECTION_ALL_RESULTS = 100;

    private final Activity activity;

    public HalTeamStatisticsAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void buildData(List<HalTeamStatisticsList> data) {
        items.clear();
        if (data != null) {
            for (HalTeamStatisticsList statList : data) {
                // Sorts the caller's team list in place, so the source data is reordered too; the
                // section then takes a copy of that sorted list.
                Collections.sort(statList.getTeams());
                List<HalTeamStatistics> list = new ArrayList<HalTeamStatistics>(statList.getTeams());
                // Example: 8 teams gives subList(0, 5), and 3 teams gives subList(0, 3), so a
                // short list is never indexed past its end.
                addItem(new Pair<Integer, String>(SECTION_PLAYERS, statList.getStatisticType()), list.subList(0, list.size() > ITEMS_COUNT ? ITEMS_COUNT : list.size()));
                // The row's item is a Pair of the type and the whole list; the click handler in
                // createItem casts it back to read the list.
                addItem(new Pair<Integer, String>(SECTION_ALL_RESULTS, statList.getStatisticType()), new Pair<String, HalTeamStatisticsList>(statList.getStatisticType(), statList));
            }
        }
    }

    protected ViewHolder createSection(View view, int section) {
        ViewHolder holder;
        Pair<Integer, String> sectionId = getSectionID(section);
        switch (sectionId.first) {
            case SECTION_PLAYERS:
                holder = new TeamStatisticHeaderHolder(view);
                break;
            default:
                // Any kind other than SECTION_PLAYERS gets a plain holder; getSectionViewId
                // returns 0 for those kinds.
                holder = new ViewHolder();
                break;
        }
        return holder;
    }

    protected ViewHolder createItem(View view, int section, int item) {
        ViewHolder holder = null;
        Pair<Integer, String> sectionId = getSectionID(section);
        switch (sectionId.first) {
            case SECTION_PLAYERS:
                holder = new TeamStatisticsViewHolder(activity, view);
                break;
            case SECTION_ALL_RESULTS:
                holder = new ViewHolder();
                // The listener reads holder.data when the row is clicked, not when it is built, so
                // it uses whatever Pair is bound to the holder at that moment.
                view.setOnClickListener(new OnClickListener(holder) {
                    @Override
                    public void onClick(View v, ViewHolder holder) {
                        Pair<String, HalTeamStatisticsList> data = (Pair<String, HalTeamStatisticsList>) holder.data;
                        activity.startActivity(AcTeamsStatistics.create(activity, data.second));
                    }
                });
                break;
        }
        return holder;
    }

    protected void bindSection(ViewHolder holder, int section) {
        TeamStatisticHeaderHolder h = (TeamStatisticHeaderHolder) holder;
        // The header gets the localized "name" caption plus the title that getStatisticName
        // derives from the section's statistic type.
        String caption = getContext().getString(R.string.name);
        Pair<Integer, String> sectionId = getSectionID(section);
        switch (sectionId.first) {
            case SECTION_PLAYERS:
                h.bindData(getStatisticName(getContext(), sectionId.second), caption);
                break;
        }
    }

    protected void bindItem(ViewHolder holder, int section, int item) {
        Pair<Integer, String> sectionId = getSectionID(section);
        switch (sectionId.first) {
            case SECTION_PLAYERS:
                TeamStatisticsViewHolder h = (TeamStatisticsViewHolder) holder;
                // The team comes from h.data, and item is the row's index within its section.
                h.bindData((HalTeamStatistics) h.data, item, sectionId.second, imageLoader);
                break;
        }
    }

    @Override
    protected int getViewTypeCount(int section) {
        Pair<Integer, String> sectionId = getSectionID(section);
        switch (sectionId.first) {
            case SECTION_PLAYERS:
                return 2;
            case SECTION_ALL_RESULTS:
                return 1;
            default:
                return 0;
        }

    }

    protected int getSectionViewId(int section) {
        Pair<Integer, String> sectionId = getSectionID(section);
        switch (sectionId.first) {
            case SECTION_PLAYERS:
                return R.layout.statistic_team_header;
            default:
                return 0;
        }
    }

    protected int getItemViewId(int section, int item) {
        Pair<Integer, String> sectionId = getSectionID(section);
        switch (sectionId.first) {
            case SECTION_PLAYERS:
                return R.layout.statistic_team_view;
            case SECTION_ALL_RESULTS:
                return R.layout.statistic_all_results_view;
            default:
                return 0;
        }
    }

    private Pair<Integer, String> getSectionID(int section) {
        // buildData always adds Pair<Integer, String> section keys, which is why this unchecked
        // cast holds for sections it built.
        return (Pair<Integer, String>) getSection(section);
    }

    public static String getStatisticName(Context context, String type) {
        // Matches the type without regard to case and returns its localized "most ..." title, for
        // example "GOALS" gives most_goals; an unknown type or null gives "", because
        // equalsIgnoreCase(null) is false.
        return ("assists".equalsIgnoreCase(type)) ? context.getString(R.string.most_assists) : (("goals".equalsIgnoreCase(type)) ? context.getString(R.string.most_goals) : (("passes".equalsIgnoreCase(type)) ? context.getString(R.string.most_passes) : (("saves".equalsIgnoreCase(type)) ? context.getString(R.string.most_saves) : (("shots".equalsIgnoreCase(type)) ? context.getString(R.string.most_shots) : (("clearances".equalsIgnoreCase(type)) ? context.getString(R.string.most_clearances) : (("tackles".equalsIgnoreCase(type)) ? context.getString(R.string.most_tackles) : ""))))));
    }

}
