/*
 * Lists a match's statistics as a single headerless section, one row per MatchStatistics entry.
 * buildData copies the match's statistics into a GroupList tagged SECTION_ITEMS. The overrides map
 * each section index back to that tag to create and bind MatchStatisticsViewHolder rows. Because
 * createSection returns null and getSectionViewId returns 0, no section header is made.
 */
package com.norvilio.app.match;

import android.app.Activity;
import android.view.View;

import com.norvilio.R;
import com.norvilio.core.ui.SectionBaseListAdapter;
import com.norvilio.core.utils.GroupList;
import com.fenrinex.core.opta.model.Match;
import com.fenrinex.core.opta.model.MatchStatistics;

import java.util.ArrayList;

public final class MatchStatisticsAdapter extends SectionBaseListAdapter {

    private final Activity activity;

    public MatchStatisticsAdapter(Activity activity) {
        super(activity);
        
        this.activity = activity;
    }

    private static final int SECTION_ITEMS = 0;

    public void buildData(Match data) {
        // Clearing first lets the fragment rebuild this adapter on every result; a null match
        // leaves it empty.
        items.clear();

        if (data != null) {
            // add statistics
            GroupList<MatchStatistics> statistics = new GroupList<MatchStatistics>();
            statistics.tag = SECTION_ITEMS;
            // The entries are copied into a new ArrayList, so the section holds its own list,
            // though the entry objects are shared with the match.
            statistics.list = new ArrayList<MatchStatistics>(data.getStatistics());
            addItem(statistics, statistics.list);
        }
    }

    @Override
    protected ViewHolder createSection(View view, int section) {
        return null;
    }

    @Override
    protected ViewHolder createItem(View view, int section, int position) {
        ViewHolder holder = null;

        switch (getSectionID(section)) {
            case SECTION_ITEMS:
                holder = new MatchStatisticsViewHolder(activity, view);
                break;
            default:
                break;
        }

        return holder;
    }

    @Override
    protected void bindSection(ViewHolder holder, int section) {
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void bindItem(ViewHolder holder, int section, int position) {
        int sectionID = getSectionID(section);

        switch (sectionID) {
            case SECTION_ITEMS: {
            	GroupList<MatchStatistics> statistics = (GroupList<MatchStatistics>) getSection(section);
            	// Each row reads its entry directly by position; isLast is true only for the final
            	// row, so with 5 entries position 4 gives 5 == 4 + 1.
            	MatchStatistics statObject = statistics.list.get(position);
            	((MatchStatisticsViewHolder) holder).bindData(statObject, statistics.list.size() == position + 1);
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected int getViewTypeCount(int section) {
        int count = 0;

        switch (getSectionID(section)) {
            case SECTION_ITEMS:
                count = 1;
                break;
            default:
                count = 0;
                break;
        }

        return count;
    }

    @Override
    protected int getSectionViewId(int section) {
        int res = 0;

        return res;
    }

    @Override
    protected int getItemViewId(int section, int position) {
        int res = 0;

        switch (getSectionID(section)) {
            case SECTION_ITEMS:
                res = R.layout.match_statistic_view;
                break;
            default:
                res = 0;
                break;
        }

        return res;
    }

    @SuppressWarnings("unchecked")
    private int getSectionID(int position) {
        GroupList<?> sectionObj = (GroupList<Object>) getSection(position);
        return sectionObj.tag;
    }

}
