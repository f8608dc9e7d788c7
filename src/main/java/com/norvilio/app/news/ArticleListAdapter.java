/*
 * Turns an ArticleList into sections for a sectioned list view. Articles are sorted and the first
 * becomes the top article. On phones the rest follow one per row. On tablets the next few fill two
 * header rows and the remainder are grouped into rows of columnCount. A trailing footer section is
 * added when another page exists, and each time that footer is rendered the listener's loadNext is
 * called. Taps from the view holders come back through itemClick and are passed to the listener.
 */
package com.norvilio.app.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.norvilio.R;
import com.norvilio.app.model.Article;
import com.norvilio.app.model.ArticleComparator;
import com.norvilio.app.model.ArticleList;
import com.norvilio.core.GApp;
import com.norvilio.core.ui.BaseListAdapter;
import com.norvilio.core.ui.ImageListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ArticleListAdapter extends ImageListAdapter implements ArticleListViewHolder.Listener {

    /**
     * These codes are stored as section keys through addItem and read back through getSection.
     */
    private static final int SECTION_ITEMS = 0;
    private static final int SECTION_ROW_ITEMS = 1;
    private static final int SECTION_LOAD_NEXT = 2;

    private Article topArticle;

    /**
     * Default only; buildData replaces it with the grid column count resource.
     */
    private int columnCount= 4;
    private List<Article> rowArticle1 = new ArrayList<>();
    private List<Article> rowArticle2 = new ArrayList<>();

    public Listener listener;

    public interface Listener {
        public void loadNext();

        public void itemClick(Article article);
    }

    public ArticleListAdapter(Context context) {
        super(context);
    }

    public void buildData(ArticleList data) {
        // The whole list is rebuilt from all results on each call; null or empty data leaves no
        // sections.
        items.clear();
        if (data == null || data.isEmpty()) {
            return;
        }
        columnCount = getContext().getResources().getInteger(R.integer.grid_column_count);
        data.cleanVideosFromArticles();
        List<Article> articles = new ArrayList<>(data.getResults());
        // Sorting a copy leaves the order of the data's own result list untouched.
        Collections.sort(articles, new ArticleComparator());

        // The first article after sorting is shown apart from the rest, so it is taken out of the
        // list.
        topArticle = articles.get(0);
        articles.remove(topArticle);

        if (!GApp.instance.isTablet()) {
            addItem(SECTION_ITEMS, articles);
        }
        else {
            // With 4 columns, (4 - 2) * 2 = 4 articles go to the header, two per row; if fewer
            // than that remain, both header rows keep what they held before.
            int sublistCount = (columnCount - 2) * 2;
            if (sublistCount <= articles.size()) {
                List<Article> sublist = articles.subList(0, sublistCount);
                rowArticle1 = new ArrayList<>(sublist.subList(0, sublistCount / 2));
                rowArticle2 = new ArrayList<>(sublist.subList(sublistCount / 2, sublistCount));

                // Drops the articles just copied into the header rows from the head of the list.
                for (int i = 0; i < sublistCount; i++) {
                    articles.remove(0);
                }
            }
            List<List<Article>> items = new ArrayList<>();
            List<Article> sectionItem = new ArrayList<>();
            // count is the 1-based position, so a final short row is still added: 10 articles in 4
            // columns give rows of 4, 4 and 2. When the last article completes a row, only the
            // first branch adds it.
            int count = 1;
            for (Article article : articles) {
                sectionItem.add(article);
                if (sectionItem.size() == columnCount) {
                    items.add(sectionItem);
                    sectionItem = new ArrayList<>(columnCount);
                }
                else if (count == articles.size()) {
                    items.add(sectionItem);
                }
                count++;
            }
            addItem(SECTION_ROW_ITEMS, items);
        }

        // The footer section carries an empty list, so it shows no item rows.
        if (data.isNextPageAvailable()) {
            addItem(SECTION_LOAD_NEXT, new ArrayList<Article>());
        }
    }

    @Override
    protected ViewHolder createSection(View view, int section) {
        BaseListAdapter.ViewHolder viewHolder = null;
        switch ((Integer) getSection(section)) {
            case SECTION_ITEMS:
                viewHolder = new ArticleTopListViewHolder(getContext(), view);
                break;
            case SECTION_ROW_ITEMS:
                viewHolder = new ArticleRowHeaderViewHolder(getContext(), view, columnCount);
                break;
            case SECTION_LOAD_NEXT:
                viewHolder = new BaseListAdapter.ViewHolder();
                break;
        }
        return viewHolder;
    }

    @Override
    protected ViewHolder createItem(View view, int section, int item) {
        int sec = (Integer) getSection(section);
        return sec == SECTION_ITEMS ? new ArticleListViewHolder(getContext(), view) :
                SECTION_ROW_ITEMS == sec ? new ArticleRowViewHolder(getContext(), view, columnCount) : null;
    }

    @Override
    protected void bindSection(ViewHolder viewHolder, int section) {
        final int sec = (Integer) getSection(section);
        if (sec == SECTION_ITEMS) {
            ArticleTopListViewHolder holder = (ArticleTopListViewHolder) viewHolder;
            holder.bind(topArticle, imageLoader, this);
        }
        else if (SECTION_ROW_ITEMS == sec) {
            ArticleRowHeaderViewHolder holder = (ArticleRowHeaderViewHolder) viewHolder;
            // The header holder gets the top article together with both header rows.
            holder.bind(topArticle, rowArticle1, rowArticle2, imageLoader, this);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View view = super.getView(position, convertView, parent);
        // The footer is recognized when the view's id equals the footer layout's id, and loadNext
        // fires each time it is rendered.
        if(view != null && view.getId() == R.layout.loading_items_footer && listener != null) {
            listener.loadNext();
        }
        return view;
    }

    @Override
    protected void bindItem(ViewHolder viewHolder, int section, int item) {
        final int sec = (Integer) getSection(section);
        if ((Integer) getSection(section) == SECTION_ITEMS) {
            ArticleListViewHolder holder = (ArticleListViewHolder) viewHolder;
            holder.bind((Article) holder.data, imageLoader, this);
        }
        else if (SECTION_ROW_ITEMS == sec) {
            ArticleRowViewHolder holder = (ArticleRowViewHolder) viewHolder;
            holder.bind((List<Article>) holder.data, imageLoader, this);
        }
    }

    @Override
    protected int getViewTypeCount(int section) {
        switch ((Integer) getSection(section)) {
            case SECTION_ITEMS:
            case SECTION_ROW_ITEMS:
                // The header and its rows use separate layouts, hence two view types.
                return 2;
            case SECTION_LOAD_NEXT:
                return 1;
        }
        return 1;
    }

    @Override
    protected int getSectionViewId(int section) {
        switch ((Integer) getSection(section)) {
            case SECTION_ITEMS:
                return R.layout.article_top_list_item;
            case SECTION_ROW_ITEMS:
                return R.layout.article_header;
            case SECTION_LOAD_NEXT:
                return R.layout.loading_items_footer;
        }
        return 0;
    }

    @Override
    protected int getItemViewId(int section, int item) {
        // Row layout depends only on whether the device is a tablet.
        return GApp.instance.isTablet() ? R.layout.article_row_items : R.layout.article_list_item;
    }

    @Override
    public void itemClick(Article article) {
        // Taps are forwarded only when a listener is set and the article is not null.
        if(listener != null && article != null) {
            listener.itemClick(article);
        }
    }
}
