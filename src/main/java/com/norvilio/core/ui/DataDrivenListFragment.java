/*
 * List fragment that builds a ListHolder from its inflated layout, with the list type taken from
 * XML attributes. A tablet can turn the type into a grid. Pull-to-refresh forces a reload. Before
 * each load, init sets the grid column width on tablets. destroyView clears the holder and drops
 * it.
 */
package com.norvilio.core.ui;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.norvilio.R;
import com.norvilio.core.GApp;
import com.handmark.pulltorefresh.library.IPullToRefresh;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class DataDrivenListFragment extends DataDrivenFragment {
    protected View rootView;
    private int listType;
    private boolean preferGridOnLargeScreen;
    protected ListHolder listHolder;
    private int columnsCount;
    private boolean isRightToLeft;

    @Override
    public void onInflate(Activity activity, AttributeSet attrs,
                          Bundle savedInstanceState) {
        // Without attributes, listType stays 0 and right-to-left stays off.
        if (attrs != null) {
            TypedArray a = activity.obtainStyledAttributes(attrs, R.styleable.ListHolderType);
            listType = a.getInt(R.styleable.ListHolderType_listType, 0);
            preferGridOnLargeScreen = a.getBoolean(R.styleable.ListHolderType_gridOnLargeScreen, false);
            // On a tablet, preferGridOnLargeScreen overrides the declared type with a grid.
            if (preferGridOnLargeScreen && GApp.instance.isTablet()) {
                listType = ListHolder.SHOW_GRID;
            }
            isRightToLeft = a.getBoolean(R.styleable.ListHolderType_rightToLeftOnArabic, false);
        }
        super.onInflate(activity, attrs, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read before inflation, so subclasses can set state that the view build
        // depends on.
        initSavedState(getArguments());
        rootView = inflater.inflate(getRootLayout(), null);
        // listType must be final by now; a later setListType call does not change an existing
        // holder.
        listHolder = new ListHolder(rootView, listType, true);
        listHolder.isRightToLeft = this.isRightToLeft;
        initView();
        // Guarantees that the next handleShow loads data for this new view.
        firstLoad = true;

        return rootView;
    }

    public void initSavedState(Bundle args) {

    }

    @Override
    public void destroyView() {
        if (listHolder != null) {
            listHolder.clear();
            listHolder = null;
        }
    }

    protected void initView() {
        super.initView();
        View listView = listHolder.getCurrentList();
        // Only lists that implement IPullToRefresh get the listener; plain lists have no refresh
        // gesture.
        if (listView instanceof IPullToRefresh) {
            IPullToRefresh pullToRefreshList = (IPullToRefresh) listView;
            pullToRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<View>() {
                @Override
                public void onRefresh(PullToRefreshBase<View> refreshView) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                            getString(R.string.last_update_date_format_with_time),
                            Locale.getDefault());
                    // Label reads as the "last updated" text followed by the current time in the
                    // app's date format.
                    String label = String.format("%s %s",
                            getString(R.string.last_updated),
                            simpleDateFormat.format(new Date()));
                    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                    // true marks the load as a forced reload, as an expired load would be.
                    load(true);
                }
            });
        }
    }

    /**
     * Does nothing on phones or after destroyView; on tablets it sets the column width on a plain
     * GridView or on the grid inside a PullToRefreshGridView.
     */
    protected void prepareGrid() {
        if (GApp.instance.isTablet() && listHolder != null) {
            View listView = listHolder.getCurrentList();

            int gridColumnWidth = getResources().getDimensionPixelOffset(R.dimen.item_column_item_width);

            if (listView instanceof GridView) {
                ((GridView) listView).setColumnWidth(gridColumnWidth);
            } else {
                if (listView instanceof PullToRefreshGridView) {
                    ((PullToRefreshGridView) listView).getRefreshableView().
                            setColumnWidth(gridColumnWidth);
                }
            }
        }
    }

    /**
     * Shorthand for a normal, non-forced load.
     */
    public void load() {
        load(false);
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    @Override
    protected void init() {
        super.init();
        prepareGrid();
    }

    protected int getRootLayout() {
        return R.layout.list_layout;
    }

    @Override
    public void handleUpdateData() {
        // The adapter must be a BaseAdapter, or the cast throws ClassCastException.
        if (listHolder != null) {
            ListAdapter adapter = listHolder.getAdapter();
            if (adapter != null) {
                ((BaseAdapter) adapter).notifyDataSetChanged();
            }
        }
    }

    @Override
    public void handleResetData() {
        // Detaches the adapter so the list shows no rows until a new one is set.
        if (listHolder != null) {
            listHolder.setAdapter(null);
        }
    }

    protected int getColumnsCount() {
        return columnsCount;
    }
}
