/*
 * The tweets page: its layout provides a container, and once the activity exists a pull-list
 * TweetListFragment is added there as a child.
 */
package com.norvilio.app.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvilio.R;
import com.norvilio.core.ui.ListHolder;

/**
 * The tweets page: hosts the tweet list in its twitterFragment container.
 */
public class TwitterFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fr_twitter, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The null check keeps a recreated fragment, whose child manager restores the earlier
		// tweet list, from adding a second one on top.
		if (getChildFragmentManager().findFragmentById(R.id.twitterFragment) == null) {
			TweetListFragment tweetsFragment = new TweetListFragment();
			tweetsFragment.setListType(ListHolder.SHOW_PULL_LIST);
			getChildFragmentManager().beginTransaction().add(R.id.twitterFragment, tweetsFragment).commit();
		}
	}
}
