/*
 * Lists the videos for a match and opens a player when one is tapped. buildData copies the video
 * list's results, sorts them with VideoComparator and stores them under the integer section key
 * SECTION_ITEMS. Unlike the other match adapters, the section object here is an Integer, not a
 * GroupList. Each row gets a VideoListViewHolder bound with the adapter's image loader and with
 * this adapter as its listener, which routes taps to itemClick.
 */
package com.norvilio.app.match;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.norvilio.R;
import com.norvilio.app.model.Video;
import com.norvilio.app.model.VideoComparator;
import com.norvilio.app.model.VideoList;
import com.norvilio.app.video.BrightcoveVideoActivity;
import com.norvilio.app.video.VideoListViewHolder;
import com.norvilio.core.ui.ImageListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * {@link ListAdapter} implementation for the list of videos, related to selected match.
 * 
 */
public class MatchVideosAdapter
	extends ImageListAdapter
	implements VideoListViewHolder.Listener {

	/**
	 * Needed to start the video activity from itemClick.
	 */
	private final Activity activity;

	public MatchVideosAdapter(Activity activity) {
		super(activity);
		this.activity = activity;
	}

	private static final int SECTION_ITEMS = 0;

	public void buildData(VideoList data) {
		// Clearing first means a null or empty list leaves the adapter with no rows.
		items.clear();

		if (data != null && !data.isEmpty()) {
			List<Video> list = new ArrayList<Video>(data.getResults());
			// Sorting a copy leaves the VideoList's own results in their original order.
			Collections.sort(list, new VideoComparator());
			this.addItem(SECTION_ITEMS, list);
		}
	}

	@Override
	protected ViewHolder createSection(View view, int section) {
		return null;
	}

	@Override
	protected ViewHolder createItem(View view, int section, int position) {

		ViewHolder holder = null;
		// The section object is the Integer key given to addItem, so it is unboxed before the
		// switch.
		switch ((Integer) this.getSection(section)) {
		case SECTION_ITEMS:
			holder = new VideoListViewHolder(getContext(), view);
			break;
		}

		return holder;
	}

	@Override
	protected void bindSection(ViewHolder holder, int section) {
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void bindItem(ViewHolder holder, int section, int position) {
		int sectionNumber = (Integer) this.getSection(section);

		switch (sectionNumber) {
		case SECTION_ITEMS:
			VideoListViewHolder h = (VideoListViewHolder) holder;
			// Passing this as the listener makes taps on the row call itemClick.
			h.bind((Video)h.data, imageLoader, this);
			break;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected int getViewTypeCount(int section) {

		int sectionNumber = (Integer) this.getSection(section);

		int typeCount = 1;
		// The item section reports two view types and any other key reports one.
		switch (sectionNumber) {
		case SECTION_ITEMS:
			typeCount = 2;
			break;
		}

		return typeCount;
	}

	@Override
	protected int getSectionViewId(int section) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View v = super.getView(position, view, parent);

		return v;

	}

	@Override
	protected int getItemViewId(int section, int position) {

		// Every row uses the same layout, whatever its section or position.
		return R.layout.match_video_list_item;
	}

	//
	// VideoListViewHolder.Listener
	//

	@Override
	public void itemClick(Video video) {
		// Taps on a null video or on one without an id do nothing; otherwise the id and title
		// travel as extras to the video activity.
		if (video != null) {
			String videoID = video.getId();
			if (videoID != null) {

				Bundle bundle = new Bundle();
				bundle.putString(BrightcoveVideoActivity.VIDEO_ID, videoID);
				bundle.putString(BrightcoveVideoActivity.VIDEO_TITLE, video.getTitle());
				Intent intent = new Intent(activity, BrightcoveVideoActivity.class);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}
		}
	}

}
