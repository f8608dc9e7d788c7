package com.norvilio.app.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvilio.R;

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
		if (getChildFragmentManager().findFragmentById(R.id.twitterFragment) == null) {
			TweetListFragment tweets = new TweetListFragment();
			tweets.setListType(3);
			getChildFragmentManager().beginTransaction().add(R.id.twitterFragment, tweets).commit();
		}
	}
}
