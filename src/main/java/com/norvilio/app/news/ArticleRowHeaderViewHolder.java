/*
 * Lays out a header block of one large top article beside two rows of smaller articles, then binds
 * all three from the caller's data. The constructor sets the layout weights and builds the child
 * holders once. bind passes the same ImageLoader and Listener to each child.
 */
package com.norvilio.app.news;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.norvilio.R;
import com.norvilio.app.model.Article;
import com.norvilio.core.ui.BaseListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ArticleRowHeaderViewHolder extends BaseListAdapter.ViewHolder {
    private ArticleTopListViewHolder topArticleHolder;
    private ArticleRowViewHolder rowHolder1, rowHolder2;

    /**
     * Splits the header into one top article and two rows, weighted 2 to columnCount - 2;
     * columnCount must be at least 3 or the rows get no columns.
     */
    public ArticleRowHeaderViewHolder(Context context, View view, int columnCount) {
        View topArticlesView = view.findViewById(R.id.topView);
        View rowsView = view.findViewById(R.id.rowsView);
        View row1 = view.findViewById(R.id.row1);
        View row2 = view.findViewById(R.id.row2);

        ((LinearLayout.LayoutParams)topArticlesView.getLayoutParams()).weight = 2;
        ((LinearLayout.LayoutParams)rowsView.getLayoutParams()).weight = columnCount - 2;
        // Horizontal padding is removed from both rows while their top and bottom padding is kept,
        // so the cells' own side padding sets the spacing.
        row1.setPadding(0, row1.getPaddingTop(), 0, row1.getPaddingBottom());
        row2.setPadding(0, row2.getPaddingTop(), 0, row2.getPaddingBottom());

        topArticleHolder = new ArticleTopListViewHolder(context, topArticlesView);
        // Each row gets the columns left after the top article's two; with columnCount 5, the top
        // article takes weight 2 and each row has 3 cells.
        rowHolder1 = new ArticleRowViewHolder(context, row1, columnCount - 2);
        rowHolder2 = new ArticleRowViewHolder(context, row2, columnCount - 2);
    }

    public void bind(Article article, List<Article> rowsArticles1, List<Article> rowsArticles2, ImageLoader imageLoader,
    				 ArticleListViewHolder.Listener listener) {
        // Nothing is bound unless all three inputs are present, so a partial header keeps whatever
        // it showed before.
        if (article != null && rowsArticles1 != null && rowsArticles2 != null) {
        	topArticleHolder.bind(article, imageLoader, listener);
	        rowHolder1.bind(rowsArticles1, imageLoader, listener);
	        rowHolder2.bind(rowsArticles2, imageLoader, listener);
        }
    }
}
