/*
 * Shows a team's squad as a list, and on some builds adds a header with the team name and logo
 * above it. The squad comes either from the arguments bundle made by createBundle, read in
 * onCreateView, or later through setTeamSquad. Both paths end in build, which refills the adapter
 * and the header once they exist.
 */
package com.norvilio.app.teamdetails;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvilio.R;
import com.norvilio.core.GApp;
import com.norvilio.core.utils.StringUtil;
import com.fenrinex.core.opta.model.Team;
import com.fenrinex.core.opta.model.TeamSquad;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TeamSquadFragment extends ListFragment
{
	public static final String BUNDLE_TEAM_SQUAD = "team_squad";

	private TeamSquad teamSquad;
	private TeamSquadAdapter adapter;
	private View headerView;

	public static Bundle createBundle(TeamSquad squad)
	{
		Bundle bundle = new Bundle();
		// putSerializable needs TeamSquad to be Serializable, and onCreateView reads the squad
		// back under the same key.
		bundle.putSerializable(BUNDLE_TEAM_SQUAD, squad);
		return bundle;
	}

	public void setTeamSquad(TeamSquad squad)
	{
		this.teamSquad = squad;
		build();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		setEmptyText(getString(R.string.no_squad));

		// The header is added before setListAdapter because older ListView versions reject headers
		// added after an adapter is set.
		if (GApp.instance.isHal() && headerView != null)
			getListView().addHeaderView(headerView);

		setListAdapter(adapter);
		getListView().setDividerHeight(0);
		getListView().setOnScrollListener(adapter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		headerView = inflater.inflate(R.layout.team_header_view, null);

		if (getArguments() != null)
			teamSquad = (TeamSquad) getArguments().getSerializable(BUNDLE_TEAM_SQUAD);

		adapter = new TeamSquadAdapter(getActivity());
		build();

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	private void build()
	{
		// Before onCreateView there is no adapter yet, so setTeamSquad only stores the squad, and
		// the later onCreateView call builds the list from it.
		if (adapter != null)
		{
			adapter.buildData(teamSquad);
			adapter.notifyDataSetChanged();
		}

		// Before onCreateView there is no header yet; onCreateView builds it with the kept squad.
		if (teamSquad != null && headerView != null)
		{
			TextView txtTeamName = (TextView) headerView.findViewById(R.id.txtTeamName);
			txtTeamName.setText(teamSquad.getName());

			String logoUrl = Team.getLogoUrl(teamSquad.id);
			if (!StringUtil.isNullOrEmpty(logoUrl))
			{
				ImageLoader.getInstance().displayImage(logoUrl, (ImageView) headerView.findViewById(R.id.imTeamLogo));
			}
		}
	}
}
