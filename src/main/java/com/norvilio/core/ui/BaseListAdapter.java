package com.norvilio.core.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * The base of the app's list adapters: each row is inflated from getViewId, tagged with the holder
 * that createHolder makes, and bound through bindHolder. A recycled row is reused when it was
 * inflated from the same layout.
 */
public abstract class BaseListAdapter extends BaseAdapter implements AbsListView.OnScrollListener {

	protected final Context context;
	protected final LayoutInflater mInflater;
	protected final int resource;
	protected List<?> list;
	protected boolean isRightToLeft;

	/**
	 * The list is kept by reference, not copied, so later changes to it show after
	 * notifyDataSetChanged.
	 */
	public BaseListAdapter(Context context, int resource, List<?> list) {
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		this.resource = resource;
		this.list = list;
	}

	public Context getContext() {
		return context;
	}

	public void setList(List<?> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	/**
	 * Empties the list in place, so it must be mutable; this does not notify the view, the caller
	 * does.
	 */
	protected void clear() {
		if (list != null) {
			list.clear();
		}
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view shows no rows instead of failing.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public int getViewId(int position) {
		return resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Right to left, rows are filled from the end: with 5 items, row 0 shows item 4 and row 4
		// shows item 0.
		if (isRightToLeft) {
			position = getCount() - position - 1;
		}
		int viewId = getViewId(position);
		ViewHolder holder;
		// A recycled row is reused only when its id records the same layout and its tag is a
		// holder; otherwise a row from another layout would be bound with the wrong holder.
		if (convertView == null || convertView.getId() != viewId || !(convertView.getTag() instanceof ViewHolder)) {
			convertView = mInflater.inflate(viewId, parent, false);
			// The root's id is overwritten with the layout id so the check above can tell later
			// which layout this row came from.
			convertView.setId(viewId);
			holder = createHolder(convertView, position);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// When createHolder returns null, the row is returned as inflated and nothing is bound.
		if (holder != null) {
			holder.data = getItem(position);
			// This is the item's position after the right-to-left swap, not the row's place on
			// screen.
			holder.position = position;
			bindHolder(holder);
		}
		return convertView;
	}

	protected abstract ViewHolder createHolder(View v, int position);

	protected abstract void bindHolder(ViewHolder h);

	/**
	 * Empty so that subclasses override only the scroll callbacks they need.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	public static class ViewHolder {
		public Object data;
		public int position;
	}

	/**
	 * A click listener that reads its row's holder at click time, so a recycled row opens what it
	 * shows now.
	 */
	public static abstract class OnClickListener implements View.OnClickListener {
		protected final ViewHolder holder;

		public OnClickListener(ViewHolder holder) {
			this.holder = holder;
		}

		@Override
		public void onClick(View v) {
			onClick(v, holder);
		}

		public abstract void onClick(View v, ViewHolder holder);
	}
}
