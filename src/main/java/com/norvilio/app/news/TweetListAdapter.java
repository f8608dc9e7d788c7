/*
 * Lays out a tweet list in sections for its ImageListAdapter base. One section holds the tweets,
 * and an optional empty section shows a loading footer. getView calls the Listener's loadNext
 * whenever the view it returns has an id equal to the footer layout id.
 */
package com.norvilio.app.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.norvilio.R;
import com.norvilio.core.ui.BaseListAdapter;
import com.norvilio.core.ui.ImageListAdapter;

import java.util.ArrayList;
import java.util.List;

import twitter4j.Status;

public class TweetListAdapter extends ImageListAdapter {
	/**
	 * Section type codes, stored by addItem and read back through getSection as Integer.
	 */
	private static final int SECTION_ITEMS = 0;
	private static final int SECTION_LOAD_NEXT = 1;
	public Listener listener;

	public interface Listener {
		void loadNext();
	}

	public TweetListAdapter(Context context) {
		super(context);
	}

	public void buildData(List<Status> items, boolean showLoadNext) {
		// Rebuilds from scratch each time: old sections are dropped, and a null list leaves the
		// adapter empty with no footer.
		this.items.clear();

		if (items != null) {
			this.addItem(SECTION_ITEMS, new ArrayList<Object>(items));
			if (showLoadNext) {
				// The footer section holds no items and is drawn only through its section view.
				this.addItem(SECTION_LOAD_NEXT, new ArrayList<Object>());
			}
		}
	}

	@Override
	protected int getSectionViewId(int section) {
		// 0 is returned for any section other than the footer.
		int viewId = 0;

		int sectionType = (Integer) getSection(section);
		switch (sectionType) {
		case SECTION_LOAD_NEXT:
			viewId = R.layout.loading_items_footer;
			break;
		}

		return viewId;
	}

	@Override
	protected BaseListAdapter.ViewHolder createSection(View view, int section) {
		// Only the footer gets a holder, and a plain ViewHolder is enough because bindSection does
		// nothing.
		BaseListAdapter.ViewHolder holder = null;
		int sectionType = (Integer) getSection(section);
		switch (sectionType) {
		case SECTION_LOAD_NEXT:
			holder = new BaseListAdapter.ViewHolder();
			break;
		}

		return holder;
	}

	@Override
	protected int getViewTypeCount(int section) {
		// Every section uses one item layout, the tweet row.
		return 1;
	}

	@Override
	protected int getItemViewId(int section, int position) {
		return R.layout.tweet_list_item;
	}

	@Override
	protected BaseListAdapter.ViewHolder createItem(View view, int section, int position) {
		return new TweetViewHolder(getContext(), view);
	}

	@Override
	protected void bindSection(BaseListAdapter.ViewHolder holder, int section) {
	}

	@Override
	protected void bindItem(BaseListAdapter.ViewHolder holder, int section, int position) {
		int sectionType = (Integer) getSection(section);
		switch (sectionType) {
		case SECTION_ITEMS:
			TweetViewHolder listHolder = (TweetViewHolder) holder;
			// The Status is read from the holder's data field and drawn with the shared
			// imageLoader; other section types are not bound here.
			listHolder.bindData((Status)listHolder.data, imageLoader);
			break;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// loadNext runs each time such a view is returned, so it may be called again before the
		// previous page has arrived; a null listener skips it.
		if (view != null && view.getId() == R.layout.loading_items_footer &&
				listener != null) {
			listener.loadNext();
		}

		return view;
	}
}
