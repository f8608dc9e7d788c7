/*
 * A team details filter popup over three competitions from team_details_filters, always starting
 * on PAGE_WORLD_CUP rather than on a resource default.
 */
package com.norvilio.app.adapters;

import android.content.Context;

import com.norvilio.R;

public class TeamDetailsFilterAdapter extends ListPopupAdapter {

	public static final int PAGE_WORLD_CUP = 1;
	public static final int PAGE_ASIAN_CUP = 2;
	public static final int PAGE_WORLD_QUALIFICATION = 3;

    public TeamDetailsFilterAdapter(Context context) {
		super(context, R.layout.popup_list_item, PAGE_WORLD_CUP, R.array.team_details_filters);
	}

	@Override
	public String getItemName(int item) {
		// Ids other than 1 to 3 keep -1 and give an empty label.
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
		}
		return resId > 0 ? context.getString(resId) : "";
	}
}
