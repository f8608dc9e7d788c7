package com.norvilio.app.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvilio.R;

/**
 * Placeholder for pages and tabs that have no screen of their own; shows the section number when
 * one is given.
 */
public class DummyFragment extends Fragment {

	public static final String ARG_SECTION_NUMBER = "section_number";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// false because the fragment manager attaches the view to container itself.
		View rootView = inflater.inflate(R.layout.fr_dummy, container, false);
		Bundle args = getArguments();
		// Without a section number the label keeps its layout text.
		if (args != null && args.containsKey(ARG_SECTION_NUMBER)) {
			((TextView) rootView.findViewById(R.id.section_label)).setText(String.valueOf(args.getInt(ARG_SECTION_NUMBER)));
		}
		return rootView;
	}
}
