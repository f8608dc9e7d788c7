/* Replacement for Handmark's PullToRefresh library (not served by any registry here): a vertical LinearLayout holding a header and the real list; pulling the list down at its top shows the header and fires onRefresh, onRefreshComplete hides it. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListAdapter;

public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        // attrs are not passed on, so XML grid attributes are lost, unlike Handmark's view.
        GridView grid = new GridView(context);
        grid.setNumColumns(GridView.AUTO_FIT);
        return grid;
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        getRefreshableView().setOnScrollListener(listener);
    }
}
