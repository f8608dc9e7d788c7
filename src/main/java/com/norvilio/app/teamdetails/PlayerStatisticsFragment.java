/*
 * A list fragment for one player's statistics. createBundle stores the player as a Serializable
 * argument, and onCreateView reads it back and builds the adapter's rows. onViewCreated attaches
 * the adapter, which also listens to scrolling, and onResume reports a page view when a player is
 * known.
 */
package com.norvilio.app.teamdetails;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrinex.core.opta.model.TeamSquadPlayer;
import com.norvilio.core.TrackingHelper;

/**
 * The statistics tab of a player: the player's season figures.
 */
public class PlayerStatisticsFragment extends ListFragment {

	public static final String BUNDLE_PLAYER = "player";

	private TeamSquadPlayer player;
	private PlayerStatisticsAdapter adapter;

	public static Bundle createBundle(TeamSquadPlayer player) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(BUNDLE_PLAYER, player);
		return bundle;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (getArguments() != null) {
			player = (TeamSquadPlayer) getArguments().getSerializable(BUNDLE_PLAYER);
		}
		adapter = new PlayerStatisticsAdapter(getActivity());
		// Without arguments the player stays null and is still passed to buildData.
		adapter.buildData(player);
		// The superclass view is used, so the list layout is ListFragment's default one.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The adapter already exists, because onCreateView runs before onViewCreated.
		setListAdapter(adapter);
		getListView().setDividerHeight(0);
		getListView().setOnScrollListener(adapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Tracking is skipped when no player was passed.
		if (player != null) {
			TrackingHelper.trackPageEvent("player statistics", player.id, player.getFullName());
		}
	}
}
