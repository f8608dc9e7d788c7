/*
 * Loads the season's club squads through the manager and shows them in a list. load starts the
 * request and resets the empty message, loadCompleted receives the outcome, and processMediaLoaded
 * builds or refreshes a ClubsAdapter. An error stops both indicators and, only for network errors,
 * shows the error text as the empty message.
 */
package com.norvilio.app.clubs;

import com.norvilio.R;
import com.norvilio.core.GApp;
import com.norvilio.core.ui.DataDrivenListFragment;
import com.fenrinex.core.load.model.LoadCommand;
import com.fenrinex.core.opta.model.TeamSquadList;

/**
 * Clubs fragment
 */
public class ClubsFragment extends DataDrivenListFragment {	
	
	@Override
	protected void initView() {
		super.initView();
		listHolder.setDividerHeight(0);
	}

	@Override
	public void load(final boolean reload) {		
		// The loading spinner starts only on the first load, so later loads don't show it again.
		if(firstLoad) listHolder.startLoading();
		listHolder.setEmptyMessage(getString(R.string.no_standings));
		listHolder.showEmptyMessage(false);
		getManager().loadTeamDetails(""+GApp.instance.getSeasonId(283), null, reload);
		
	}
	
	@Override
	public void loadCompleted(LoadCommand<?> cmd) {
		if(cmd.isError())
		{
			listHolder.finishLoading();
			listHolder.stopRefreshing();
			if(cmd.isNetworkError()) listHolder.setEmptyMessage(cmd.getError());
		}
		else
		{		
			// A successful result of any other type leaves the list untouched.
			if(cmd.getResult() instanceof TeamSquadList) 
			{
				processMediaLoaded((TeamSquadList)cmd.getResult());
			}
			
		}
	}
	
	/**
	 * Processes the loaded list of club squads
	 * 
	 * @param list loaded squads
	 */
	private void processMediaLoaded(final TeamSquadList list) {
		if (listHolder.isLoading() || !listHolder.isListVisible()) {
			listHolder.finishLoading();
		}
		
		listHolder.stopRefreshing();
		
		if (list != null) {
			ClubsAdapter adapter = (ClubsAdapter) listHolder.getAdapter();
			
			// The adapter is created once and then reused, and each result rebuilds its items.
			if (adapter == null) {
				adapter = new ClubsAdapter(getActivity());
			}

			adapter.buildData(list);
			
			listHolder.setOnScrollListener(null);
			listHolder.setOnScrollListener(adapter);
			
			// A new adapter must be attached. An existing one only needs notifying, since
			// buildData changed its items.
			if(listHolder.getAdapter() == null) {
				listHolder.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}			
		}

	}
}
