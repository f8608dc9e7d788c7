/*
 * Lists news articles. load asks the manager for articles. loadCompleted either shows the error
 * state or passes the ArticleList to processMediaLoaded, which rebuilds the adapter's sections.
 * The adapter listener it installs fetches the next page from the current list and opens a tapped
 * article on its own screen.
 */
package com.norvilio.app.news;

import android.view.View;

import com.norvilio.R;
import com.norvilio.app.activities.AcArticle;
import com.norvilio.app.model.Article;
import com.norvilio.app.model.ArticleList;
import com.norvilio.core.ui.DataDrivenListFragment;
import com.fenrinex.core.load.model.LoadCommand;

public class ArticleListFragment extends DataDrivenListFragment {

    private ArticleList articleList;

    @Override
    protected void initView() {
        super.initView();
        listHolder.setBackgroundColor(getResources().getColor(R.color.bg_color));
        listHolder.setDivider(null);
        listHolder.setDividerHeight(0);
    }

    @Override
    public void load(boolean reload) {
        // Only the first load shows the loading indicator.
        if(firstLoad) {
            listHolder.startLoading();
        }
        // The empty message is reset on each load; a network error may replace it afterwards.
        listHolder.setEmptyMessage(getString(R.string.no_news));
        listHolder.showEmptyMessage(false);
        getManager().loadArticles(reload);
    }

    @Override
    public void loadCompleted(LoadCommand<?> cmd) {
        if (cmd.isError()) {
            listHolder.finishLoading();
            listHolder.stopRefreshing();
            
            if (cmd.isNetworkError()) {
                listHolder.setEmptyMessage(cmd.getError());
            }
        } else {
            if (cmd.getResult() instanceof ArticleList)
                processMediaLoaded((ArticleList) cmd.getResult());
        }
    }

    private void processMediaLoaded(ArticleList articles) {
        if (listHolder.isLoading() || !listHolder.isListVisible())
            listHolder.finishLoading();
        listHolder.stopRefreshing();

        articleList = articles;

        if(articleList != null && !articleList.isEmpty())
            listHolder.txtEmptyHint.setVisibility(View.GONE);

        ArticleListAdapter adapter = (ArticleListAdapter) listHolder.getAdapter();
        if (adapter == null) {
            // An adapter already attached is reused, so buildData rebuilds its sections in place.
            adapter = new ArticleListAdapter(getActivity());
        }
        // The count is taken before buildData changes it and is passed to notifyDataSetChanged
        // below.
        final int oldCount = adapter.getCount();
        adapter.buildData(articleList);

        // Replaced on each result, so loadNext always passes the latest article list.
        adapter.listener = new ArticleListAdapter.Listener() {
            @Override
            public void loadNext() {
                getManager().loadNextArticles(articleList);
            }

            @Override
            public void itemClick(Article article) {
                startActivity(AcArticle.create(getActivity(), article));
            }
        };
        listHolder.setOnScrollListener(null);
        // The adapter also serves as the list's scroll listener.
        listHolder.setOnScrollListener(adapter);

        // The adapter is attached on the first result only; later results refresh the list already
        // shown.
        if (listHolder.getAdapter() == null)
            listHolder.setAdapter(adapter);
        else
            listHolder.notifyDataSetChanged(oldCount);
    }
}
