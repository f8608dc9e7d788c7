/*
 * Shows a user timeline from Twitter in a pull-to-refresh list, loading it page by page through
 * twitter4j's asynchronous client. load starts over at page 1. The client's callbacks are moved
 * onto the UI thread, where processMediaLoaded merges the result into the stored tweets and
 * rebuilds the adapter, whose footer asks for the next page. load does nothing until initView has
 * created the client.
 */
package com.norvilio.app.news;

import android.support.v4.app.FragmentActivity;

import com.norvilio.R;
import com.norvilio.core.GApp;
import com.norvilio.core.ui.DataDrivenListFragment;
import com.fenrinex.core.load.model.LoadCommand;

import java.util.List;

import twitter4j.AsyncTwitter;
import twitter4j.AsyncTwitterFactory;
import twitter4j.Paging;
import twitter4j.ResponseList;
import twitter4j.Status;
import twitter4j.TwitterAdapter;
import twitter4j.TwitterException;
import twitter4j.TwitterListener;
import twitter4j.TwitterMethod;

public class TweetListFragment extends DataDrivenListFragment {
	/**
	 * All tweets loaded so far, earlier pages first; null after load until the first response
	 * arrives.
	 */
	private List<Status> tweets;
	private AsyncTwitter asyncTwitter;
	/**
	 * Page counter shared by load, which resets it to 1, and loadNext, which advances it before
	 * each request.
	 */
	private Paging paging;

	/**
	 * Both timeline callbacks and errors end in completed, so success and failure take the same
	 * path.
	 */
	TwitterListener listener = new TwitterAdapter() {
		@Override  
		public void gotUserTimeline(ResponseList<Status> statuses) {
			completed(statuses, null);
		}

		@Override  
		public void gotHomeTimeline(ResponseList<Status> statuses) {
			completed(statuses, null);
		}

		@Override
	    public void onException(final TwitterException e, final TwitterMethod method) {
			completed(null, e);
	    }

		private void completed(final List<Status> statuses, final TwitterException e) {
			if (e != null) {
				// Errors are only printed; null is passed on, and processMediaLoaded then keeps
				// the tweets already stored.
				e.printStackTrace();
			}

			FragmentActivity activity = getActivity();
			// A response that arrives after the activity is gone or finishing is dropped.
			if (activity != null && !activity.isFinishing()) {
				activity.runOnUiThread(new Runnable() {
			        public void run() {
						// Earlier pages are put in front of the new page on the UI thread, which
						// also writes tweets, so the stored list grows page by page; load() clears
						// tweets first so a refresh starts over.
						if (tweets != null && statuses != null) {
							statuses.addAll(0, tweets);
						}
			        	processMediaLoaded(statuses);
		        }});
			}
		}
    };
	
	@Override
	protected void initView() {
		super.initView();

		listHolder.setDividerHeight(0);
		listHolder.setCacheColorHint(getResources().getColor(R.color.bg_color));

        AsyncTwitterFactory factory = new AsyncTwitterFactory(GApp.instance.getTwitterConfiguration());
        asyncTwitter = factory.getInstance();
        asyncTwitter.addListener(listener);
	}

	@Override
	public void load(boolean reload) {
		if (firstLoad) {
			listHolder.startLoading();
		}

		tweets = null;

		paging = new Paging(1);
		if (asyncTwitter != null) {
			// Requests page 1 of the timeline named by the twitter_query string; the result
			// arrives through listener.
			asyncTwitter.getUserTimeline(getString(R.string.twitter_query), paging);
		}
	}

	@Override
	public void loadCompleted(LoadCommand<?> command) {
	}

	private void processMediaLoaded(List<Status> tweets) {
		// finishLoading also runs after an error on the first load, so the loading view does not
		// stay up.
		if (listHolder.isLoading() || !listHolder.isListVisible()) {
			listHolder.finishLoading();
		}

		listHolder.stopRefreshing();

		if (tweets != null) {
			TweetListFragment.this.tweets = tweets;
		}

		TweetListAdapter adapter = (TweetListAdapter)listHolder.getAdapter();
		if (adapter == null) {
			adapter = new TweetListAdapter(getActivity());
		}

		// The row count before rebuilding decides the footer and is passed to
		// notifyDataSetChanged; with 20 rows before and 40 tweets now the footer stays, and a page
		// that adds nothing removes it, which stops further paging.
		int count = adapter.getCount();
		if (TweetListFragment.this.tweets != null) {
			boolean showLoadNext = count < TweetListFragment.this.tweets.size();
			adapter.buildData(TweetListFragment.this.tweets, showLoadNext);
		}
		// A fresh Listener replaces the old one on each response; it requests the next page only
		// while stored tweets exist and are not empty.
		adapter.listener = new TweetListAdapter.Listener() {
			@Override public void loadNext() {
				if (asyncTwitter != null &&
                        TweetListFragment.this.tweets != null && !TweetListFragment.this.tweets.isEmpty()) {
                    paging.setPage(paging.getPage() + 1);
                    asyncTwitter.getUserTimeline(getString(R.string.twitter_query), paging);
				}
			}
		};

		// The adapter also serves as the list's scroll listener and is set again on each response.
		listHolder.setOnScrollListener(null);
		listHolder.setOnScrollListener(adapter);
		// The first response attaches the adapter; later ones notify the list with the earlier row
		// count.
		if (listHolder.getAdapter() == null) {
			listHolder.setAdapter(adapter);
		} else {
			listHolder.notifyDataSetChanged(count);
		}
	}
}
