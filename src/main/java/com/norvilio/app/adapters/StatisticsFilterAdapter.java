/*
 * A statistics filter popup: page ids from statistics_tabs are labelled by getItemName, and the
 * first selection comes from the default_statistics_filter integer resource. The label resources
 * are shared with FixtureFilterAdapter, but the numbering is not. Here 11 is
 * PAGE_CONFEDERATIONS_CUP, while in FixtureFilterAdapter 11 is PAGE_AFC_CHAMPIONS_LEAGUE, so ids
 * must not be passed between the two classes.
 */
package com.norvilio.app.adapters;

import android.content.Context;

import com.norvilio.R;
import com.norvilio.core.GApp;

/**
 * Class contains list of Statistics filters.
 */
public class StatisticsFilterAdapter extends ListPopupAdapter {
	public static final int PAGE_WORLD_CUP = 1;
	public static final int PAGE_ASIAN_CUP = 2;
	public static final int PAGE_WORLD_QUALIFICATION = 3;
	public static final int PAGE_ASIAN_QUALIFICATION = 4;
	public static final int PAGE_FRIENDLIES = 5;
	public static final int PAGE_CLUB_FRIENDLIES = 6;
	public static final int PAGE_ALEAGUE = 7;
	public static final int PAGE_FFA_CUP = 8;
	public static final int PAGE_WLEAGUE = 9;
	public static final int PAGE_YLEAGUE = 10;
    public static final int PAGE_CONFEDERATIONS_CUP = 11;

	public StatisticsFilterAdapter(Context context) {
		super(context, R.layout.popup_list_item, getDefaultPage(), R.array.statistics_tabs);
	}

	/**
	 * Return default filter id according to default_statistics_filter resource value
	 */
	public static int getDefaultPage() {
		// Read through GApp.instance, so the application object must exist before the constructor
		// runs. MenuAdapter.getDefaultFilterId also calls this for PAGE_STATISTICS.
		return GApp.instance.getResources().getInteger(R.integer.default_statistics_filter);
	}

	/* (non-Javadoc)
	 * @see com.norvilio.app.adapters.ListPopupAdapter#getItemName(int)
	 */
	@Override
	public String getItemName(int item) {
		// An id missing from the switch, such as 12, keeps -1 and gives an empty label.
		int resId = -1;
		switch (item) {
		case PAGE_WORLD_CUP:
			resId = R.string.world_cup;
			break;
		case PAGE_ASIAN_CUP:
			resId = R.string.asian_cup;
			break;
		case PAGE_WORLD_QUALIFICATION:
			resId = R.string.world_cup_qualification;
			break;
		case PAGE_FRIENDLIES:
			resId = R.string.friendlies;
			break;
		case PAGE_ASIAN_QUALIFICATION:
			resId = R.string.asian_cup_qualification;
			break;
		case PAGE_CLUB_FRIENDLIES:
			resId = R.string.club_friendlies;
			break;
		case PAGE_ALEAGUE:
			resId = R.string.aleague;
			break;
		case PAGE_FFA_CUP:
			resId = R.string.ffa_cup;
			break;
		case PAGE_WLEAGUE:
			resId = R.string.wleague;
			break;
		case PAGE_YLEAGUE:
			resId = R.string.yleague;
			break;
        case PAGE_CONFEDERATIONS_CUP:
            resId = R.string.confederations_cup;
            break;
       }
		return resId > 0 ? context.getString(resId) : "";
	}
	
}
