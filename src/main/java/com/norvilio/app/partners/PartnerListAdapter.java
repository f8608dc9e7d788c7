/*
 * Adapter for the partner list. It holds the fetched articles as a single section with one row
 * layout and no section headers, and binds each row through PartnerListViewHolder and the
 * inherited image loader.
 */
package com.norvilio.app.partners;

import android.content.Context;
import android.view.View;

import com.norvilio.R;
import com.norvilio.app.model.Article;
import com.norvilio.app.model.ArticleList;
import com.norvilio.core.ui.BaseListAdapter;
import com.norvilio.core.ui.ImageListAdapter;

import java.util.ArrayList;

public class PartnerListAdapter extends ImageListAdapter {

    /**
     * The only section index used; every article row is added under it.
     */
    private static final int SECTION_ITEMS = 0;

    public PartnerListAdapter(Context context) {
        super(context);
    }

    public void buildData(ArticleList articleList) {
        // Each rebuild starts from empty, so a null or empty ArticleList leaves the adapter with
        // no rows.
        items.clear();

        if (articleList != null && !articleList.isEmpty()) {
            // The rows get their own ArrayList built from the results.
            addItem(SECTION_ITEMS, new ArrayList<Article>(articleList.getResults()));
        }
    }

    @Override
    protected int getItemViewId(int sectionIndex, int itemIndex) {
        return R.layout.partner_list_item;
    }

    @Override
    protected int getSectionViewId(int sectionIndex) {
        // Returning 0 here, together with createSection returning null, means no section header
        // view is ever made.
        return 0;
    }

    @Override
    protected BaseListAdapter.ViewHolder createItem(View convertView, int sectionIndex, int itemIndex) {
        return new PartnerListViewHolder(getContext(), convertView);
    }

    @Override
    protected BaseListAdapter.ViewHolder createSection(View convertView, int sectionIndex) {
        return null;
    }

    @Override
    protected void bindItem(BaseListAdapter.ViewHolder holder, int sectionIndex, int itemIndex) {
        PartnerListViewHolder articleHolder = (PartnerListViewHolder) holder;
        // The article is taken from the holder's data, not looked up from the section and item
        // indexes.
        articleHolder.bind((Article) articleHolder.data, imageLoader);
    }

    @Override
    protected void bindSection(BaseListAdapter.ViewHolder holder, int sectionIndex) {
    }

    @Override
    protected int getViewTypeCount(int sectionIndex) {
        return 1;
    }

}
