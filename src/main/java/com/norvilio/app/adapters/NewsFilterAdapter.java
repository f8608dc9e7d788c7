/*
 * A news filter popup whose items come from news_tabs and start on PAGE_SOCCEROOS. getFragment
 * builds the content for the chosen filter.
 */
package com.norvilio.app.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.norvilio.R;
import com.norvilio.app.fragments.DummyFragment;
import com.norvilio.app.news.ArticleListFragment;
import com.norvilio.core.ui.ListHolder;

public class NewsFilterAdapter extends ListPopupAdapter {

	public static final int PAGE_SOCCEROOS = 1;
	public static final int PAGE_ALL_NEWS = 2;
	public static final int PAGE_WORLD_CUP = 3;
	public static final int PAGE_ASIAN_CUP = 4;
	

	public NewsFilterAdapter(Context context) {
		super(context, R.layout.popup_list_item, PAGE_SOCCEROOS, R.array.news_tabs);
	}

	@Override
	public String getItemName(int item) {
		// Ids outside 1 to 4 keep -1 and get an empty label.
		int resId = -1;
		switch(item) {
		case PAGE_SOCCEROOS:	
			resId = R.string.socceroos_news;
			break;
		case PAGE_ALL_NEWS:
			resId = R.string.all_news;
			break;
		case PAGE_WORLD_CUP:
			resId = R.string.world_cup_news;
			break;
		case PAGE_ASIAN_CUP:
			resId = R.string.asian_cup_news;
			break;
		}
		return resId > 0 ? context.getString(resId) : "";
	}
	
	public static Fragment getFragment(final Context context, final int filterId) {
		// Only PAGE_SOCCEROOS gets an ArticleListFragment with SHOW_PULL_LIST. Every other filter
		// id, listed or not, returns a DummyFragment.
		Fragment fragment = new DummyFragment(); 
		switch(filterId) {
		case PAGE_SOCCEROOS:
				ArticleListFragment listFragment = new ArticleListFragment();
				listFragment.setListType(ListHolder.SHOW_PULL_LIST);
				fragment = listFragment;
			break;
		}
		return fragment;
	}

}
