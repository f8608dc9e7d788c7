/*
 * The main navigation popup: its items are page ids from main_tabs, labelled by getItemName, with
 * PAGE_NEWS selected at first. Two static helpers pair each page with the filter popup shown
 * beside it and the filter id selected first. A caller asks getFilterAdapter for the popup and
 * getDefaultFilterId for its starting selection. A page with no filter gets null from the first
 * and PAGE_NEWS's value from the second.
 */
package com.norvilio.app.adapters;

import android.content.Context;

import com.norvilio.R;
import com.norvilio.core.GApp;
import com.fenrinex.core.opta.model.Match;

/**
 * Adapter for navigation menu. 
 */
public class MenuAdapter extends ListPopupAdapter {
	public static final int PAGE_NEWS = 1;
	public static final int PAGE_VIDEOS = 2;
	public static final int PAGE_MATCH_CENTRE = 3;
	public static final int PAGE_FIXTURES_LADDERS = 4;
	public static final int PAGE_STATISTICS = 5;
	public static final int PAGE_TEAM_DETAILS = 6;
	public static final int PAGE_TWEETS = 7;
	public static final int PAGE_SETTINGS = 8;
	public static final int PAGE_FIXTURES_RESULTS = 9;
	public static final int PAGE_LADDER = 10;
	public static final int PAGE_PARTNERS = 11;
	public static final int PAGE_CLUBS = 12;
	public static final int PAGE_TICKETS = 13;
	public static final int PAGE_MEMBERSHIP = 14;
	public static final int PAGE_SHOP = 15;

	/**
	 * Also the value getDefaultFilterId returns for any page without its own filter default.
	 */
	private static final int DEFAULT_FILTER_ID = PAGE_NEWS;
	
	/**
	 * Default constructor
	 */
	public MenuAdapter(Context context) {
		super(context, R.layout.popup_list_item, DEFAULT_FILTER_ID, R.array.main_tabs);
	}

	/**
	 * Return full correct filter name by id
	 */
	@Override
	public String getItemName(int item) {
		// Ids with no case keep -1 and get an empty label.
		int resId = -1;
		switch(item) {
		case PAGE_NEWS:	
			resId = R.string.news;
			break;
		case PAGE_VIDEOS:
			resId = R.string.videos;
			break;
		case PAGE_MATCH_CENTRE:
			resId = R.string.match_centre;
			break;
		case PAGE_FIXTURES_LADDERS:
			resId = R.string.fixtures_ladders;
			break;
		case PAGE_STATISTICS:	
			resId = R.string.statistics;
			break;
		case PAGE_TEAM_DETAILS:
			resId = R.string.squad;
			break;
		case PAGE_TWEETS:
			resId = R.string.twitter_feeds;
			break;
		case PAGE_SETTINGS:
			resId = R.string.settings;
			break;
		case PAGE_FIXTURES_RESULTS:
			resId = R.string.fixtures_results;
			break;
		case PAGE_LADDER:
			resId = R.string.ladders;
			break;
		case PAGE_PARTNERS:
			resId = R.string.partners;
			break;
		case PAGE_CLUBS:
			resId = R.string.clubs;
			break;
		case PAGE_TICKETS:
			resId = R.string.tickets;
			break;
		case PAGE_MEMBERSHIP:
			resId = R.string.membership;
			break;
		case PAGE_SHOP:
			resId = R.string.shop;
			break;
		}
		return resId > 0 ? context.getString(resId) : "";
	}
	
	/**
	 * Return appropriate filter adapter by page id
	 */
	public static ListPopupAdapter getFilterAdapter(Context context, int pageId) {
		// Stays null when context is null, when the page has no filter adapter, or when the page's
		// show_*_filter resource flag is false, so callers must handle null.
		ListPopupAdapter adapter = null;
		if (context != null)
			switch(pageId) {
			case PAGE_NEWS:
				adapter = new NewsFilterAdapter(context);
				break;
			case PAGE_VIDEOS:
				if (context.getResources().getBoolean(R.bool.show_video_filter))
					adapter = new VideoFilterAdapter(context);
				break;
			case PAGE_FIXTURES_LADDERS: //for main tabbed Fixtures/Ladders view
			case PAGE_FIXTURES_RESULTS:
				// Both fixture pages share this fixture filter, shown only when the resource flag
				// allows it.
				if (context.getResources().getBoolean(R.bool.show_fixture_filter))
					adapter =  new FixtureFilterAdapter(context);
				break;
			case PAGE_LADDER:
				if (context.getResources().getBoolean(R.bool.show_ladder_filter))
					adapter =  new LadderFilterAdapter(context);
				break;
			case PAGE_STATISTICS:
				if (context.getResources().getBoolean(R.bool.show_statistics_filter))
					adapter =  new StatisticsFilterAdapter(context);
				break;
			}
		return adapter;
	}


	/**
	 * @param pageId
	 * @return default filter for the page 
	 */
	public static int getDefaultFilterId(int pageId) {
		int defaultId = DEFAULT_FILTER_ID;
		switch(pageId) {
		case PAGE_VIDEOS:
			defaultId = VideoFilterAdapter.getDefaultPage();
			break;
		case PAGE_FIXTURES_LADDERS: //for main tabbed Fixtures/Ladders view
		case PAGE_FIXTURES_RESULTS:// for daughter Fixtures results, ladders
			// For isSocceroos, the next match's competition picks the filter: a match in
			// competition 283 yields PAGE_ALEAGUE (7), and the break leaves the switch. A null
			// match, or a competition getPageId doesn't know (-1), falls through to the fixture
			// resource default.
			if (GApp.instance.isSocceroos()) {
				Match match = GApp.instance.getNextMatch();
				if (match != null) {
					defaultId = FixtureFilterAdapter.getPageId(match.getCompetitionId());
					if (defaultId >= 0)
						break;
				}
			}
			defaultId = FixtureFilterAdapter.getDefaultPage();
			break;
		case PAGE_LADDER:
			// The ladder page uses its own resource default, not the next-match lookup above.
			defaultId = LadderFilterAdapter.getDefaultPage();
			break;
		case PAGE_STATISTICS:
			defaultId = StatisticsFilterAdapter.getDefaultPage();
			break;
		}
		return defaultId;
	}

}
