/*
 * List adapter for a match's commentary. buildData puts all comments into a single section 0, and
 * no section headers are drawn. Each row is built from match_comment_view, held by a
 * MatchCommentViewHolder, and bound through its IMatchComment overload.
 */
package com.norvilio.app.match;

import android.app.Activity;
import android.view.View;

import com.norvilio.R;
import com.norvilio.core.ui.BaseListAdapter;
import com.norvilio.core.ui.SectionBaseListAdapter;
import com.fenrinex.core.opta.model.IMatchComment;

import java.util.ArrayList;

public final class MatchCommentsAdapter extends SectionBaseListAdapter {

    private static final int SECTION_ITEMS = 0;

    private final Activity activity;
    public MatchCommentsAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Clears the old items first, so a null list leaves the adapter empty. The input is copied
     * into a new list. Nothing is redrawn here; the caller has to call notifyDataSetChanged.
     */
    public void buildData(ArrayList<IMatchComment> matchComments) {
        items.clear();
        if (matchComments != null) {
            addItem(SECTION_ITEMS, new ArrayList<IMatchComment>(matchComments));
        }
    }

    /**
     * Section headers are never drawn: no holder is created here, and getSectionViewId returns 0.
     */
    @Override
    protected BaseListAdapter.ViewHolder createSection(View paramView, int paramInt) {
        return null;
    }

    @Override
    protected BaseListAdapter.ViewHolder createItem(View paramView, int section, int index) {
        return  new MatchCommentViewHolder(activity, paramView);
    }

    @Override
    protected void bindSection(BaseListAdapter.ViewHolder paramViewHolder, int section) {
    }

    @Override
    protected void bindItem(BaseListAdapter.ViewHolder paramViewHolder, int section, int index) {
        MatchCommentViewHolder matchCommentViewHolder = (MatchCommentViewHolder) paramViewHolder;
        // The holder's data is cast to IMatchComment, which holds because buildData only adds
        // IMatchComment items.
        matchCommentViewHolder.bindData((IMatchComment) matchCommentViewHolder.data);

    }

    @Override
    protected int getViewTypeCount(int section) {
        return 1;
    }

    @Override
    protected int getSectionViewId(int section) {
        return 0;
    }

    @Override
    protected int getItemViewId(int section, int index) {
        return R.layout.match_comment_view;
    }

}
