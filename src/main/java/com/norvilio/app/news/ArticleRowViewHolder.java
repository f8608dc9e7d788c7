/*
 * Fills a row view with a fixed number of equally weighted article cells and binds a list of
 * articles to them from left to right. Cells past the end of the list are bound with null, which
 * hides them but keeps their space.
 */
package com.norvilio.app.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norvilio.R;
import com.norvilio.app.model.Article;
import com.norvilio.core.ui.BaseListAdapter;
import com.norvilio.core.utils.UIUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ArticleRowViewHolder extends BaseListAdapter.ViewHolder {
    private final List<ArticleListViewHolder> holders;

    public ArticleRowViewHolder(Context context, View view, int columnCount) {
        // The holders list is the only link to the cells, in the same order as they are added to
        // the row.
        this.holders = new ArrayList<ArticleListViewHolder>(columnCount);
        // A view that is not a ViewGroup gets no cells, and bind then does nothing for this row.
        if (view instanceof ViewGroup) {
            ViewGroup rowView = (ViewGroup) view;
            final LayoutInflater inflater = LayoutInflater.from(context);
            for (int i = 0; i < columnCount; i++) {
                // Inflated with no parent, so the layout params set below decide the cell's size.
                View child = inflater.inflate(R.layout.article_list_item, null);
                ArticleListViewHolder holder = new ArticleListViewHolder(context, child);
                holders.add(holder);
                // 5 dp on each side of every cell, so neighbouring cells sit 10 dp apart.
                int padding = (int)UIUtils.dipToPixels(context, 5);
                LinearLayout.LayoutParams params =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                child.setPadding(padding, 0, padding, 0);
                child.setLayoutParams(params);
                rowView.addView(child);
            }
        }
    }

    public void bind(List<Article> articles, ImageLoader imageLoader, ArticleListViewHolder.Listener listener) {
        if (articles != null) {
            int index = 0;
            for(ArticleListViewHolder holder : holders) {
                // With 4 cells and 2 articles, cells 0 and 1 show articles 0 and 1, and cells 2
                // and 3 are hidden; articles beyond the cell count are ignored, and a null list
                // changes nothing.
                if (articles.size() > index) {
                    holder.bind(articles.get(index++), imageLoader, listener);
                } else {
                    holder.bind(null, null, null);
                }
            }
        }
    }
}
