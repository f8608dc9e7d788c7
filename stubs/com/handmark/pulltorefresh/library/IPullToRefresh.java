/* Replacement for Handmark's PullToRefresh library (not served by any registry here): a vertical LinearLayout holding a header and the real list; pulling the list down at its top shows the header and fires onRefresh, onRefreshComplete hides it. */
package com.handmark.pulltorefresh.library;

import android.view.View;

public interface IPullToRefresh<T extends View> {
    void setOnRefreshListener(PullToRefreshBase.OnRefreshListener<T> listener);

    void onRefreshComplete();
}
