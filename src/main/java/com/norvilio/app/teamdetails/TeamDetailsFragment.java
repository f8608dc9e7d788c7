/*
 * Shows one team's header and squad tab for a season. onCreateView reads the team and season ids
 * from the arguments, shows the progress bar and sets up the tab host with a temporary tab. load
 * requests the season's squads. loadCompleted either leaves the content hidden on error, or finds
 * the squad whose id matches teamId, fills the header and replaces the temporary tab with the
 * squad tab.
 */
package com.norvilio.app.teamdetails;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.norvilio.R;
import com.norvilio.app.fragments.DummyFragment;
import com.norvilio.core.ui.DataDrivenFragment;
import com.norvilio.core.ui.TabHelper;
import com.norvilio.core.utils.StringUtil;
import com.fenrinex.core.load.model.LoadCommand;
import com.fenrinex.core.opta.model.Team;
import com.fenrinex.core.opta.model.TeamSquad;
import com.fenrinex.core.opta.model.TeamSquadList;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TeamDetailsFragment extends DataDrivenFragment {

	private FragmentTabHost tabHost;

	private View content;
	private ProgressBar progressBar;

	private ImageView teamImage;
	private TextView txtTeamName;

	private TextView txtBuy;

	public static final String BUNDLE_TEAM_ID = "team_id";
	public static final String BUNDLE_SEASON_ID = "season_id";

	private String teamId;
	private String seasonId;


	public static Bundle createBundle(String teamId, String seasonId) {
		Bundle bundle = new Bundle();
		bundle.putString(BUNDLE_TEAM_ID, teamId);
		bundle.putString(BUNDLE_SEASON_ID, seasonId);
		return bundle;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fr_team_details, container,
				false);

		if (getArguments() != null) {
			teamId = getArguments().getString(BUNDLE_TEAM_ID);
			seasonId = getArguments().getString(BUNDLE_SEASON_ID);
		}

		progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
		content = rootView.findViewById(R.id.contentView);

		teamImage = (ImageView) rootView.findViewById(R.id.imTeamLogo);
		txtTeamName = (TextView) rootView.findViewById(R.id.txtTeamName);
		txtBuy = (TextView) rootView.findViewById(R.id.txtBuy);

		initView();

		startProgress();

		tabHost = (FragmentTabHost) rootView.findViewById(android.R.id.tabhost);
		tabHost.setup(getActivity(), getChildFragmentManager(), android.R.id.tabcontent);

		// This placeholder tab stays until the squad loads; processMediaLoaded then clears it and
		// adds the real tab.
		tabHost.addTab(tabHost.newTabSpec("temp").setIndicator("Temp"), DummyFragment.class, null);		

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		tabHost = null;
	}

	private void startProgress() {
		progressBar.setVisibility(View.VISIBLE);
		// INVISIBLE rather than GONE keeps the content's space in the layout while loading.
		content.setVisibility(View.INVISIBLE);
	}

	private void stopProgress(boolean error) {
		progressBar.setVisibility(View.GONE);
		// On error the progress bar goes away but the content stays hidden.
		content.setVisibility(error ? View.INVISIBLE : View.VISIBLE);
	}

	@Override
	public void load(boolean reload) {
		// Both ids come from the fragment arguments and stay null if none were given.
		getManager().loadTeamDetails(seasonId, teamId, reload);
	}

	@Override
	public void loadCompleted(LoadCommand<?> cmd) {
		if (cmd.isError()) {
			stopProgress(true);
		} else if (cmd.getResult() instanceof TeamSquadList) {
			processMediaLoaded((TeamSquadList) cmd.getResult());
		}
	}

	private void processMediaLoaded(TeamSquadList teamSquadList) {
		TeamSquad teamSquad = null;
		for (TeamSquad ts : teamSquadList.getResults()) {
			// Ids are compared ignoring case, squads with a null or empty id are skipped, and the
			// first match wins.
			if (StringUtil.isNullOrEmpty(ts.id) == false && ts.id.equalsIgnoreCase(teamId)) {
				teamSquad = ts;
				break;
			}
		}

		//not found
		if (teamSquad == null) {
			// A list without this team ends the same way as a load error, with the content hidden.
			stopProgress(true);
			return;			
		}

		txtTeamName.setText(teamSquad.getName());
		String logoUrl = Team.getLogoUrl(teamSquad.id);
		if(StringUtil.isNullOrEmpty(logoUrl)==false){
			ImageLoader.getInstance().displayImage(logoUrl, teamImage);
		}

		// clearAllTabs drops the placeholder tab before the squad tab is added.
		tabHost.clearAllTabs();
		TabSpec teamspec = tabHost.newTabSpec("squad")
				.setIndicator(TabHelper.getTabIndicator(getActivity(), R.string.squad));
		tabHost.addTab(teamspec, TeamSquadFragment.class, TeamSquadFragment.createBundle(teamSquad));

		stopProgress(false);
	}
}
