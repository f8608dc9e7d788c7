/*
 * Sectioned list adapter for live events, built on SectionBaseListAdapter. Each section is a
 * MatchGroupList whose tag selects how it is drawn. Only sections tagged SECTION_ITEMS get a
 * MatchHeaderHolder header with the group title and LiveEventViewHolder rows. Taps on either
 * content panel of a row go to the public listener along with the event the row holds.
 */
package com.norvilio.app.live;

import android.app.Activity;
import android.view.View;

import com.norvilio.R;
import com.norvilio.app.fixtures.MatchHeaderHolder;
import com.norvilio.app.model.LiveEvent;
import com.norvilio.app.model.LiveEventList;
import com.norvilio.core.GApp;
import com.norvilio.core.ui.BaseListAdapter;
import com.norvilio.core.ui.SectionBaseListAdapter;
import com.fenrinex.core.opta.model.MatchGroupList;

import java.text.SimpleDateFormat;

public final class LivePageAdapter extends SectionBaseListAdapter {
    private final Activity activity;

    /**
     * Tag a MatchGroupList section must carry for its header and rows to be created and bound.
     */
    private static final int SECTION_ITEMS = 0;
    protected final SimpleDateFormat headerDateFormat = new SimpleDateFormat("dd MMM yy", GApp.instance.getLocale());

    public LivePageAdapter(Activity activity) {
        super(activity);

        this.activity = activity;
    }

    public void buildData(LiveEventList eventList) {
        items.clear();
    }


    @Override
    protected BaseListAdapter.ViewHolder createSection(View view, int sectionIndex) {
        return new MatchHeaderHolder(view, true);
    }

    @Override
    protected BaseListAdapter.ViewHolder createItem(View view, int sectionIndex, int index) {
        BaseListAdapter.ViewHolder viewHolder = null;
        // A section with any other tag gets a null holder, and binding does nothing for it.
        switch (getSectionID(sectionIndex)) {
            case SECTION_ITEMS: {
                final LiveEventViewHolder liveViewHolder = new LiveEventViewHolder(activity, view);
                viewHolder = liveViewHolder;

                View watchNow = view.findViewById(R.id.watchLiveNowContent);
                View matchAvailable = view.findViewById(R.id.matchAvailableContent);

                // One listener serves both panels and reads the event from the holder at click
                // time, not at creation; a null event or a missing listener makes the tap do
                // nothing.
                BaseListAdapter.OnClickListener listener = new BaseListAdapter.OnClickListener(liveViewHolder) {
                    @Override
                    public void onClick(View v, BaseListAdapter.ViewHolder viewHolder) {
                        LiveEvent item = (LiveEvent) viewHolder.data;

                        if (item != null && LivePageAdapter.this.listener != null)
                            LivePageAdapter.this.listener.itemClick(item);

                    }
                };

                // Either panel may be absent from the layout, so each is wired only if it is
                // found.
                if (watchNow != null)
                    watchNow.setOnClickListener(listener);

                if (matchAvailable != null)
                    matchAvailable.setOnClickListener(listener);
            }
            break;
        }

        return viewHolder;
    }

    @Override
    protected void bindSection(BaseListAdapter.ViewHolder holder, int sectionIndex) {
        switch (getSectionID(sectionIndex)) {
            case SECTION_ITEMS: {

                MatchGroupList<LiveEvent> group =
                        (MatchGroupList<LiveEvent>) getSection(sectionIndex);

                MatchHeaderHolder headerHolder = (MatchHeaderHolder) holder;
                headerHolder.bindData(group.title, null, null, false);
            }
            break;
        }
    }

    @Override
    protected void bindItem(BaseListAdapter.ViewHolder holder, int sectionIndex, int index) {
        switch (getSectionID(sectionIndex)) {
            case SECTION_ITEMS: {
                MatchGroupList<LiveEvent> group =
                        (MatchGroupList<LiveEvent>) getSection(sectionIndex);

                // index counts rows within this section's list, not across the whole adapter.
                LiveEvent item = group.list.get(index);

                LiveEventViewHolder viewHolder =
                        (LiveEventViewHolder) holder;
                viewHolder.bindData(item, index);
            }
            break;
        }
    }

    @Override
    protected int getViewTypeCount(int sectionIndex) {
        // Each section reports two view types, one for the header layout and one for the row
        // layout below.
        return 2;
    }

    @Override
    protected int getSectionViewId(int sectionIndex) {
        return R.layout.matches_header;
    }

    @Override
    protected int getItemViewId(int sectionIndex, int index) {
        return R.layout.live_matches_view;
    }

    private int getSectionID(int sectionIndex) {
        // Every section is cast to MatchGroupList here, so a section of any other type throws
        // ClassCastException.
        MatchGroupList<?> section = (MatchGroupList<?>) getSection(sectionIndex);

        return section.tag;
    }

    // INNER TYPES

    public interface Listener {
        void itemClick(LiveEvent item);
    }

    public Listener listener;
}
