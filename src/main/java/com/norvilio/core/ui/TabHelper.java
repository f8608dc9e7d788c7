/*
 * Builds a tab's indicator view: it inflates the tab indicator layout without a parent and sets
 * the given string resource as the text of its name view.
 */
package com.norvilio.core.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norvilio.R;

public class TabHelper {

	/**
	 * The indicator view of a tab, showing its title.
	 */
	public static View getTabIndicator(Context context, int titleResId) {
		View view = LayoutInflater.from(context).inflate(R.layout.action_tab_indicator, null);
		((TextView) view.findViewById(R.id.txtName)).setText(titleResId);
		return view;
	}
}
