/*
 * A ladder filter popup that shares FixtureFilterAdapter's page ids and labels but lists the
 * ladder_filters array and starts from its own default.
 */
package com.norvilio.app.adapters;

import android.content.Context;

import com.norvilio.R;
import com.norvilio.core.GApp;

public class LadderFilterAdapter extends FixtureFilterAdapter {

	public LadderFilterAdapter(Context context) {
		super(context, R.layout.popup_list_item, getDefaultPage(), R.array.ladder_filters);
	}

	/**
	 * Return default filter id according to default_ladder_filter resource value
	 */
	public static int getDefaultPage() {
		// This static method hides the parent's, so the constructor's getDefaultPage() call reads
		// default_ladder_filter, not default_fixture_filter.
		return GApp.instance.getResources().getInteger(R.integer.default_ladder_filter);
	}

}
