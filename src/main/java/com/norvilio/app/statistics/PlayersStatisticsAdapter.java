/*
 * Builds a sectioned list of player leaderboards with two sections per statistic type. For each
 * non-empty list, a SECTION_PLAYERS section holds at most the top five sorted results under the
 * localized statistic title. A SECTION_ALL_RESULTS section holds one row that opens
 * AcPlayersStatistics with the whole list. Each section is identified by a Pair of section kind
 * and statistic type, which every create, bind and layout callback reads back through
 * getSectionID, so those callbacks and buildData must agree on both values.
 */
package com.norvilio.app.statistics;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;
import android.view.View;

import com.norvilio.R;
import com.norvilio.app.activities.AcPlayersStatistics;
import com.norvilio.core.ui.BaseListAdapter;
import com.norvilio.core.ui.ImageListAdapter;
import com.fenrinex.core.opta.model.PlayerStatistics;
import com.fenrinex.core.opta.model.PlayerStatisticsList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlayersStatisticsAdapter extends ImageListAdapter {
    /**
     * Cap on rows per leaderboard before the row that opens the full list.
     */
    private static final int ITEMS_COUNT = 5;
    public static final int SECTION_PLAYERS = 0;
    public static final int SECTION_ALL_RESULTS = 100;

    private final Activity activity;

    public PlayersStatisticsAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void buildData(List<PlayerStatisticsList> data) {
        // Old sections are dropped first, so a rebuild replaces rather than appends.
        items.clear();

        if (data != null) {
            // Sorts the caller's list in place, so the order of allCommands in the fragment
            // changes too.
            Collections.sort(data);
            for (PlayerStatisticsList infos : data) {
                // An empty list adds neither section, so that statistic vanishes from the screen.
                if (!infos.isEmpty()) {
                    Collections.sort(infos.getResults());
                    // The sublist below is a view over this copy rather than over the model's own
                    // results list.
                    List<PlayerStatistics> allResults = new ArrayList<PlayerStatistics>(infos.getResults());

                    // Example: eight results give rows 0 to 4, while three results give all three
                    // rows.
                    addItem(new Pair<Integer, String>(SECTION_PLAYERS, infos.getStatisticType()), allResults.subList(0, allResults.size() > ITEMS_COUNT ? ITEMS_COUNT : allResults.size()));
                    // This row's data is a Pair of type and list, which the click listener in
                    // createItem casts back to read the list.
                    addItem(new Pair<Integer, String>(SECTION_ALL_RESULTS, infos.getStatisticType()), new Pair(infos.getStatisticType(), infos) );
                }
            }
        }
    }

    @Override
    protected ViewHolder createSection(View view, int sectionIndex) {
        Pair<Integer, String> section = getSectionID(sectionIndex);
        ViewHolder holder = null;
        switch (section.first) {
            case SECTION_PLAYERS:
                // Only player sections get a header holder; other section kinds get a plain
                // ViewHolder.
                holder = new TeamStatisticHeaderHolder(view);
                break;
            default:
                holder = new ViewHolder();
                break;
        }
        return holder;
    }

    @Override
    protected ViewHolder createItem(View view, int sectionIndex, int index) {
        Pair<Integer, String> section = getSectionID(sectionIndex);
        ViewHolder holder = null;
        switch (section.first) {
            case SECTION_PLAYERS:
                holder = new TeamStatisticsViewHolder(activity, view);
                break;
            case SECTION_ALL_RESULTS:
                holder = new ViewHolder();
                // The listener gets the row's holder, whose data is the Pair stored by buildData,
                // and opens the full list from its second value.
                view.setOnClickListener(new BaseListAdapter.OnClickListener(holder) {
                    @Override
                    public void onClick(View v, ViewHolder viewHolder) {
                        Pair<String, PlayerStatisticsList> data = (Pair<String, PlayerStatisticsList>) viewHolder.data;
                        activity.startActivity(AcPlayersStatistics.create(activity, data.second));
                    }
                });
                break;
        }
        return holder;
    }

    @Override
    protected void bindSection(ViewHolder holder, int sectionIndex) {
        TeamStatisticHeaderHolder header = (TeamStatisticHeaderHolder)holder;
        // Every header uses the same caption string; only the title changes with the section's
        // statistic type.
        String value = getContext().getString(R.string.name);

        Pair<Integer, String> section = getSectionID(sectionIndex);
        switch (section.first) {
            case SECTION_PLAYERS:
                // section.second is the statistic type, so this value is the localized title from
                // getStatisticName.
                String teamName = getStatisticName(getContext(), section.second);
                header.bindData(teamName, value);
                break;
        }
    }

    @Override
    protected void bindItem(ViewHolder holder, int sectionIndex, int index) {
        Pair<Integer, String> section = getSectionID(sectionIndex);

        switch (section.first) {
            case SECTION_PLAYERS: {
                TeamStatisticsViewHolder viewHolder = (TeamStatisticsViewHolder)holder;
                // The row index and statistic type go to the holder along with the adapter's
                // shared image loader.
                viewHolder.bindData((PlayerStatistics)viewHolder.data, index, section.second, imageLoader);
            } break;
        }
    }

    @Override
    protected int getViewTypeCount(int sectionIndex) {
        Pair<Integer, String> section = getSectionID(sectionIndex);
        int result = 0;
        switch (section.first) {
            case SECTION_PLAYERS:
                result = 2;
                break;
            case SECTION_ALL_RESULTS:
                result = 1;
                break;
        }
        return result;
    }

    @Override
    protected int getSectionViewId(int sectionIndex) {
        Pair<Integer, String> section = getSectionID(sectionIndex);
        int res = 0;
        switch (section.first) {
            case SECTION_PLAYERS:
                res = R.layout.statistic_team_header;
                break;
        }
        return res;
    }

    @Override
    protected int getItemViewId(int sectionIndex, int index) {
        Pair<Integer, String> section = getSectionID(sectionIndex);
        int res = 0;
        switch (section.first) {
            case SECTION_PLAYERS:
                res = R.layout.statistic_team_view;
                break;
            case SECTION_ALL_RESULTS:
                res = R.layout.statistic_all_results_view;
                break;
        }
        return res;
    }

    private Pair<Integer, String> getSectionID(int sectionIndex) {
        return (Pair<Integer, String>) getSection(sectionIndex);
    }

    /**
     * Matches the type case-insensitively against the seven types the fragment requests. For
     * example, "Goals" gives the most_goals string. A null or unknown type gives an empty string,
     * because equalsIgnoreCase returns false for null.
     */
    public static String getStatisticName(Context context, String statisticType) {
        return "assists".equalsIgnoreCase(statisticType)
            ? context.getString(R.string.most_assists)
            : "goals".equalsIgnoreCase(statisticType)
            ? context.getString(R.string.most_goals)
            : "passes".equalsIgnoreCase(statisticType)
            ? context.getString(R.string.most_passes)
            : "saves".equalsIgnoreCase(statisticType)
            ? context.getString(R.string.most_saves)
            : "shots".equalsIgnoreCase(statisticType)
            ? context.getString(R.string.most_shots)
            : "clearances".equalsIgnoreCase(statisticType)
            ? context.getString(R.string.most_clearances)
            : "tackles".equalsIgnoreCase(statisticType)
            ? context.getString(R.string.most_tackles)
            : "";
    }
}
