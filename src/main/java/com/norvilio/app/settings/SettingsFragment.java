package com.norvilio.app.settings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norvilio.R;

/**
 * The settings page: the list of settings items, each opened by the adapter.
 */
public class SettingsFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// false because the fragment manager attaches the view to container itself.
		View view = inflater.inflate(R.layout.fr_settings, container, false);
		((ListView) view.findViewById(R.id.list)).setAdapter(new SettingsListAdapter(getActivity()));
		return view;
	}
}
