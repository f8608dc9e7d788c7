/*
 * Reuses the fixtures screen for ladders: the pager gets a LaddersAdapter, so its pages are view
 * modes, and one device class gets its own root layout.
 */
package com.norvilio.app.ladders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvilio.R;
import com.norvilio.app.fixtures.FixturesAdapter;
import com.norvilio.app.fixtures.FixturesFragment;
import com.norvilio.core.GApp;

public class LaddersFragment extends FixturesFragment {
	
	@Override
	protected FixturesAdapter getAdapter() {
		return new LaddersAdapter(getActivity(), getChildFragmentManager());
	}
	
	@Override
	protected View getRootView(LayoutInflater inflater, ViewGroup container) {
		// When isHal() is true the ladders_hal_view layout replaces the parent's root view;
		// otherwise FixturesFragment builds it.
		return GApp.instance.isHal() ? inflater.inflate(R.layout.ladders_hal_view, container, false) : super.getRootView(inflater, container);
	}
}
