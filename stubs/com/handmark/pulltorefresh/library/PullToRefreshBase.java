/* Replacement for Handmark's PullToRefresh library (not served by any registry here): a vertical LinearLayout holding a header and the real list; pulling the list down at its top shows the header and fires onRefresh, onRefreshComplete hides it. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The header appears only when a pull is released, with a fixed "Loading..." label. Handmark's
 * library instead drags its header along with the finger and changes the label as the pull goes
 * on.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout implements IPullToRefresh<T> {

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float PULL_DISTANCE_DP = 64;

    private final T refreshableView;
    private final LinearLayout header;
    private final TextView lastUpdatedText;
    private final int touchSlop;
    private OnRefreshListener<T> onRefreshListener;
    private boolean refreshing;
    private float downY = -1;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new LinearLayout(context);
        header.setOrientation(VERTICAL);
        header.setGravity(Gravity.CENTER);
        TextView label = new TextView(context);
        label.setText("Loading...");
        lastUpdatedText = new TextView(context);
        lastUpdatedText.setVisibility(GONE);
        header.addView(label);
        header.addView(lastUpdatedText);
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public ILoadingLayout getLoadingLayoutProxy() {
        return new ILoadingLayout() {
            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                lastUpdatedText.setText(label);
                lastUpdatedText.setVisibility(label == null ? GONE : VISIBLE);
            }
        };
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Shows the header and fires onRefresh, as a completed pull does. */
    public void setRefreshing() {
        refreshing = true;
        header.setVisibility(VISIBLE);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    @Override
    public void onRefreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    private boolean isAtTop() {
        if (refreshableView instanceof AbsListView) {
            AbsListView list = (AbsListView) refreshableView;
            return list.getChildCount() == 0
                    || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
        }
        return refreshableView.getScrollY() == 0;
    }

    /** How far the drag has gone down since it began at the list's top, or 0 when it began elsewhere. */
    private float pulledDown(MotionEvent event) {
        return downY >= 0 ? event.getY() - downY : 0;
    }

    private boolean isPulledFarEnough(MotionEvent event) {
        // The pull must pass a fixed 64 dp of raw finger travel. Handmark's library instead
        // compares a friction-slowed drag with the header's own size.
        return pulledDown(event) > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = !refreshing && isAtTop() ? event.getY() : -1;
        }
        // taken from the touch slop on: past it the list would ask not to be intercepted
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && pulledDown(event) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP && isPulledFarEnough(event)) {
            downY = -1;
            setRefreshing();
            return true;
        }
        return action == MotionEvent.ACTION_MOVE && downY >= 0;
    }
}
