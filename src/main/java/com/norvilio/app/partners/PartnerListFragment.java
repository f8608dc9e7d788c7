/*
 * Screen that shows the partner list. load asks the manager to fetch partners, and loadCompleted
 * receives the result, turning errors into the empty message and an ArticleList into adapter data.
 * The adapter is created on the first result and reused afterwards, and the list is told how many
 * rows it held before each rebuild.
 */
package com.norvilio.app.partners;

import android.view.View;

import com.norvilio.R;
import com.norvilio.app.model.ArticleList;
import com.norvilio.core.ui.DataDrivenListFragment;
import com.fenrinex.core.load.model.LoadCommand;

public class PartnerListFragment extends DataDrivenListFragment {
    @Override
    protected void initView() {
        super.initView();
        // Background colour comes from resources; the divider is removed and its height set to 0
        // so rows sit directly against each other.
        listHolder.setBackgroundColor(getResources().getColor(R.color.bg_color));
        listHolder.setDivider(null);
        listHolder.setDividerHeight(0);
    }

    @Override
    public void load(boolean forceReload) {
        // The loading indicator is shown only on the first load; later reloads rely on the refresh
        // indicator.
        if (firstLoad)
            listHolder.startLoading();
        listHolder.setEmptyMessage(getString(R.string.no_partners));
        // The empty text is prepared up front but kept hidden until a result arrives.
        listHolder.showEmptyMessage(false);
        getManager().loadPartners(forceReload);
    }

    @Override
    public void loadCompleted(LoadCommand<?> cmd) {
        if (cmd.isError()) {
            listHolder.finishLoading();
            listHolder.stopRefreshing();
            if (cmd.isNetworkError())
                listHolder.setEmptyMessage(cmd.getError());
            return;
        }
        if (cmd.getResult() instanceof ArticleList) {
            processMediaLoaded((ArticleList) cmd.getResult());
        }
    }

    private void processMediaLoaded(ArticleList articleList) {
        if (listHolder.isLoading() || !listHolder.isListVisible())
            listHolder.finishLoading();
        listHolder.stopRefreshing();
        if (articleList != null && !articleList.isEmpty()) {
            listHolder.txtEmptyHint.setVisibility(View.GONE);
        }
        PartnerListAdapter adapter = (PartnerListAdapter) listHolder.getAdapter();
        if (adapter == null) {
            adapter = new PartnerListAdapter(getActivity());
        }
        // Read before buildData so notifyDataSetChanged can be given the row count from before the
        // rebuild.
        int oldCount = adapter.getCount();
        adapter.buildData(articleList);
        // The scroll listener is cleared and then set to the current adapter each time data
        // arrives.
        listHolder.setOnScrollListener(null);
        listHolder.setOnScrollListener(adapter);
        if (listHolder.getAdapter() == null) {
            listHolder.setAdapter(adapter);
        } else {
            listHolder.notifyDataSetChanged(oldCount);
        }
    }
}
