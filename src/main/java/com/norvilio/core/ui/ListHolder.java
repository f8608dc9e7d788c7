/*
 * Wraps one list-like view, inflated from a ViewStub chosen by listType, together with a progress
 * spinner and an empty-hint text found in the same parent view. Callers attach the adapter and
 * listeners through it, and each setter checks the runtime class of the held view and skips kinds
 * it does not handle. The loading flow is startLoading, then finishLoading or stopRefreshing; both
 * of the last two end in checkEmptyList, which shows the hint when there is nothing to display.
 * clear must be the last call, because it drops the held view.
 */
package com.norvilio.core.ui;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvilio.R;
import com.handmark.pulltorefresh.library.IPullToRefresh;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ListHolder {
    /**
     * Values for the constructor's listType; each one picks which ViewStub is inflated. Any other
     * value inflates nothing and looks up R.id.list as it already stands in the layout.
     */
    public static final int SHOW_LIST = 0;
    public static final int SHOW_GRID = 1;
    public static final int SHOW_HORIZONTAL_LIST = 2;
    public static final int SHOW_PULL_LIST = 3;
    public static final int SHOW_PULL_GRID = 4;

    /**
     * The inflated list view, or null after clear. Its runtime class decides which branch each
     * setter below takes.
     */
    private View list;
    public ProgressBar status;
    public TextView txtEmptyHint;
    /**
     * Right-to-left flag that is handed to BaseListAdapter instances.
     */
    public boolean isRightToLeft;

    /**
     * Text put into the empty hint on each checkEmptyList. setEmptyMessage only stores it, so a
     * new message appears at the next check.
     */
    private String emptyText;
    /**
     * When true, checkEmptyList shows the hint even if the adapter has rows.
     */
    private boolean isEmpty;

    public ListHolder(View main, int listType, boolean hasDivider) {
        // Every type except SHOW_PULL_LIST finds its view under this id once its stub is inflated.
        int id = R.id.list;
        switch (listType) {
            case SHOW_PULL_LIST:
                ((ViewStub) main.findViewById(R.id.stubPullList)).inflate();
                // the pull-to-refresh list uses its own view id
                id = R.id.pullList;
                break;
            case SHOW_PULL_GRID:
                ((ViewStub) main.findViewById(R.id.stubPullGrid)).inflate();
                break;
            case SHOW_GRID:
                ((ViewStub) main.findViewById(R.id.stubGrid)).inflate();
                break;
            case SHOW_HORIZONTAL_LIST:
                ((ViewStub) main.findViewById(R.id.stubHorizontalList)).inflate();
                break;
            case SHOW_LIST:
                ((ViewStub) main.findViewById(R.id.stubList)).inflate();
                break;
            default:
                break;
        }

        list = main.findViewById(id);
        // The spinner and hint start hidden; startLoading and checkEmptyList decide when they
        // appear.
        status = (ProgressBar)main.findViewById(R.id.status);
        status.setVisibility(View.GONE);

        txtEmptyHint = (TextView)main.findViewById(R.id.txtEmptyHint);
        txtEmptyHint.setVisibility(View.GONE);

        // Dividers are removed only for a plain ListView; a pull-to-refresh list keeps its
        // dividers here even when hasDivider is false.
        if (!hasDivider && list instanceof ListView) {
            ((ListView)list).setDivider(null);
            ((ListView)list).setDividerHeight(0);
        }
    }

    public View getCurrentList() {
        return list;
    }

    public void setAdapter(ListAdapter adapter) {
        // The flag is pushed in before the adapter is attached, so the adapter sees it from its
        // first row. Changing isRightToLeft afterwards does not reach an adapter that is already
        // set.
        if (adapter instanceof BaseListAdapter) ((BaseListAdapter) adapter).isRightToLeft = isRightToLeft;
        View list = getCurrentList();
        // A view of none of these four classes gets no adapter.
        if (list instanceof ListView) {
            ((ListView)list).setAdapter(adapter);
        }
        else if (list instanceof GridView) {
            ((GridView)list).setAdapter(adapter);
        }
        else if (list instanceof PullToRefreshListView) {
            ((PullToRefreshListView)list).setAdapter(adapter);
        }
        else if (list instanceof  PullToRefreshGridView) {
            ((PullToRefreshGridView)list).setAdapter(adapter);
        }
    }


    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        View list = getCurrentList();
        if (list instanceof ListView) {
            ((ListView)list).setOnScrollListener(listener);
        }
        else if (list instanceof GridView) {
            ((GridView)list).setOnScrollListener(listener);
        }
        else if (list instanceof PullToRefreshListView) {
            ((PullToRefreshListView)list).setOnScrollListener(listener);
        }
        else if (list instanceof  PullToRefreshGridView) {
            ((PullToRefreshGridView)list).setOnScrollListener(listener);
        }
    }


    /**
     * Only a plain GridView takes the column count; a pull-to-refresh grid is left unchanged.
     */
    public void setPortraitGridColumns(int count) {
        View list = getCurrentList();
        if (list instanceof GridView) {
            ((GridView)list).setNumColumns(count);
        }
    }

    /**
     * Goes through getAdapter, so a pull-to-refresh widget's unwrapped adapter is the one
     * notified. The adapter must be a BaseAdapter subclass, or the cast throws ClassCastException.
     */
    public void notifyDataSetChanged(int count) {
        BaseAdapter adapter = (BaseAdapter)getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A plain ListView or GridView returns whatever adapter it holds, header wrapper included. The
     * pull-to-refresh widgets are asked through their inner view, and a HeaderViewListAdapter is
     * unwrapped to the adapter the caller set. The result is null when no adapter is set or the
     * view is of another kind.
     */
    public ListAdapter getAdapter() {
        ListAdapter adapter = null;
        if (list instanceof AbsListView) {
            adapter = ((AbsListView)list).getAdapter();
        }
        else if (list instanceof IPullToRefresh<?>) {
            ListAdapter listAdapter = null;

            if (list instanceof PullToRefreshListView) {
                listAdapter = ((PullToRefreshListView) list).getRefreshableView().getAdapter();
            }
            else if (list instanceof PullToRefreshGridView) {
                listAdapter = ((PullToRefreshGridView)list).getRefreshableView().getAdapter();
            }
            // unwrap the adapter added by header/footer views
            if (listAdapter instanceof HeaderViewListAdapter) {
                listAdapter = ((HeaderViewListAdapter)listAdapter).getWrappedAdapter();
            }
            adapter = listAdapter;
        }
        return adapter;
    }

    /**
     * Set by startLoading and cleared at the start of finishLoading, before any animation runs.
     */
    private boolean _isLoading;
    public boolean isLoading() {
        return _isLoading;
    }

    public boolean isListVisible() {
        return getCurrentList().getVisibility() == View.VISIBLE;
    }

    public boolean isGridView() {
        return getCurrentList() instanceof GridView;
    }

    /**
     * Ends the pull indicator when the widget supports it, then posts checkEmptyList 500 ms later
     * on the Looper of the calling thread. new Handler() needs that thread to have a Looper, as
     * the main thread does.
     */
    public void stopRefreshing() {
        View currentList = getCurrentList();
        if (currentList instanceof IPullToRefresh)
            ((IPullToRefresh)currentList).onRefreshComplete();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkEmptyList();
            }
        }, 500);
    }

    /**
     * INVISIBLE rather than GONE keeps the list's place in the layout while the spinner shows.
     * finishLoading must follow to bring the list back.
     */
    public void startLoading() {
        _isLoading = true;
        txtEmptyHint.setVisibility(View.GONE);
        list.setVisibility(View.INVISIBLE);
        status.setVisibility(View.VISIBLE);
    }

    /**
     * The list fades in over 400 ms and the spinner fades out over 500 ms. The list is made VISIBLE
     * at once, so it is drawn and its fade-in runs; the empty check runs when the fade-in ends.
     */
    public void finishLoading() {
        _isLoading = false;

        AlphaAnimation fadeInAlpha = new AlphaAnimation(0.0F, 1.0F);
        fadeInAlpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // The 400 ms fade-in ends 100 ms before the spinner's 500 ms fade-out, so the
                // spinner is hidden here, and the hint is then set from the adapter's current
                // count.
                status.setVisibility(View.GONE);
                checkEmptyList();
                list.setVisibility(View.VISIBLE);
            }
        });
        fadeInAlpha.setDuration(400);
        // An INVISIBLE list is never drawn, so its animation would never start.
        list.setVisibility(View.VISIBLE);
        list.startAnimation(fadeInAlpha);

        AlphaAnimation fadeOutAlpha = new AlphaAnimation(1.0F, 0.0F);
        fadeOutAlpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                status.setVisibility(View.GONE);
            }
        });
        fadeOutAlpha.setDuration(500);
        // setAnimation, unlike startAnimation, does not request a redraw itself; the fade-out
        // plays when the spinner is next drawn.
        status.setAnimation(fadeOutAlpha);
    }

    public void checkEmptyList() {
        txtEmptyHint.setText(emptyText);

        ListAdapter adapter = getAdapter();
        // With an adapter of 3 rows the hint is hidden unless setIsEmpty(true) was called. With no
        // adapter, or with 0 rows, the hint is shown.
        if (adapter == null || adapter.getCount() == 0 || isEmpty)
            txtEmptyHint.setVisibility(View.VISIBLE);
        else txtEmptyHint.setVisibility(View.GONE);
    }

    /**
     * The divider setters reach only a ListView and the pull list's inner ListView; grids ignore
     * them.
     */
    public void setDividerHeight(int height) {
        View list = getCurrentList();
        if (list instanceof ListView) {
            ((ListView)list).setDividerHeight(height);
        }
        else if (list instanceof PullToRefreshListView) {
            ((PullToRefreshListView)list).getRefreshableView().setDividerHeight(height);
        }
    }

    public void setDivider(Drawable divider) {
        View list = getCurrentList();
        if (list instanceof ListView) {
            ((ListView)list).setDivider(divider);
        }
        else if (list instanceof PullToRefreshListView) {
            ((PullToRefreshListView)list).getRefreshableView().setDivider(divider);
        }
    }

    /**
     * The pull list gets the colour on the wrapper view itself, not on its inner list.
     */
    public void setBackgroundColor(int color) {
        View list = getCurrentList();
        if (list instanceof ListView) {
            ((ListView)list).setBackgroundColor(color);
        }
        else if (list instanceof PullToRefreshListView) {
            ((PullToRefreshListView)list).setBackgroundColor(color);
        }
    }

    public void setCacheColorHint(int color) {
        View list = getCurrentList();
        if (list instanceof ListView) {
            ((ListView)list).setCacheColorHint(color);
        }
        else if (list instanceof PullToRefreshListView) {
            ((PullToRefreshListView)list).getRefreshableView().setCacheColorHint(color);
        }
    }

    public void setPadding(int left, int top, int right, int bottom) {
        View list = getCurrentList();
        if (list instanceof ListView) {
            ((ListView)list).setPadding(left, top, right, bottom);
        }
        else if (list instanceof PullToRefreshListView) {
            ((PullToRefreshListView)list).getRefreshableView().setPadding(left, top, right, bottom);
        }
    }

    public void setMargin(int left, int top, int right, int bottom) {
        View list = getCurrentList();
        if (list instanceof ListView || list instanceof PullToRefreshListView) {
            // The layout params must be MarginLayoutParams, which depends on the parent layout, or
            // this cast throws. Setting them again makes the new margins take effect at the next
            // layout pass. Grids are skipped.
            ViewGroup.MarginLayoutParams listLayout = (ViewGroup.MarginLayoutParams)list.getLayoutParams();
            listLayout.bottomMargin = bottom;
            listLayout.topMargin = top;
            listLayout.leftMargin = left;
            listLayout.rightMargin = right;
            list.setLayoutParams(listLayout);
        }
    }

    public void setIsEmpty(boolean val) {
        isEmpty = val;
    }

    public void setSelection(int index) {
        // Negative indexes and indexes at or past the adapter's count are ignored. With 5 rows, 0
        // to 4 scroll and 5 does nothing; with no adapter nothing happens.
        if (index < 0)
            return;

        ListAdapter adapter = getAdapter();
        if (adapter == null || index >= adapter.getCount())
            return;

        View list = getCurrentList();
        if (list instanceof GridView) {
            ((GridView)list).setSelection(index);
        }
        else if (list instanceof ListView) {
            ((ListView)list).setSelection(index);
        }
        else if (list instanceof PullToRefreshListView) {
            ((PullToRefreshListView)list).getRefreshableView().setSelection(index);
        }
        else if (list instanceof PullToRefreshGridView) {
            ((PullToRefreshGridView)list).getRefreshableView().setSelection(index);
        }
    }

    public void setDrawingCacheEnabled(boolean enabled) {
        View list = getCurrentList();
        if (list instanceof GridView) {
            ((GridView)list).setDrawingCacheEnabled(enabled);
        }
        else if (list instanceof ListView) {
            ((ListView)list).setDrawingCacheEnabled(enabled);
        }
        else if (list instanceof PullToRefreshListView) {
            ((PullToRefreshListView)list).setDrawingCacheEnabled(enabled);
        }
        else if (list instanceof PullToRefreshGridView) {
            ((PullToRefreshGridView)list).setDrawingCacheEnabled(enabled);
        }
    }

    public void setEmptyMessage(String msg) {
        emptyText = msg;
    }

    /**
     * Shows or hides the hint directly, without changing its text or checking the adapter; the
     * next checkEmptyList overrides this.
     */
    public void showEmptyMessage(boolean show) {
        txtEmptyHint.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Detaches the adapter and scroll listener, then drops the view. Afterwards the class-testing
     * setters do nothing, but isListVisible, startLoading and finishLoading throw
     * NullPointerException, so this must be the last call.
     */
    public void clear() {
        setAdapter(null);
        setOnScrollListener(null);
        list = null;
    }
}
