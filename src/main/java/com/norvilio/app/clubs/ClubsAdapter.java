package com.norvilio.app.clubs;

import android.app.Activity;
import android.view.View;

import com.norvilio.R;
import com.norvilio.app.activities.AcClubSquad;
import com.norvilio.core.ui.BaseListAdapter;
import com.norvilio.core.ui.ImageListAdapter;
import com.fenrinex.core.opta.model.TeamSquad;
import com.fenrinex.core.opta.model.TeamSquadList;

import java.util.Collections;
import java.util.List;

/**
 * Clubs adapter class
 */
public final class ClubsAdapter extends ImageListAdapter {

	/**
	 * This is the one and only section in the adapter.
	 * The clubs list doesn't have separate sections
	 */
	protected final static int SECTION_ITEMS = 0;
	
	/**
	 * This variable holds the reference to activity in order to start new activities
	 */
	private final Activity activity;

	/**
	 * Create clubs adapter instance
	 * 
	 * @param activity activity instance
	 */
	public ClubsAdapter(final Activity activity) {
		super(activity);
		
		this.activity = activity;
	}

	/**
	 * Populates adapter from clubs
	 * 
	 * @param teamSquadList loaded clubs
	 */
	public void buildData(final TeamSquadList teamSquadList) {
		// Old items are cleared first, so a null list leaves the adapter empty.
		items.clear();

		if (teamSquadList != null) {
			final List<TeamSquad> clubs = teamSquadList.getResults();
			// The result list is sorted in place by TeamSquad's own ordering, which also reorders
			// the list held by teamSquadList.
			Collections.sort(clubs);
	
			for (final TeamSquad team : clubs) {
				addItem(SECTION_ITEMS, team);
			}
		}
	}

	/**
	 * With a single section no header is made, so no section view holder exists.
	 */
	@Override
	protected BaseListAdapter.ViewHolder createSection(View view, int position) {
		return null;
	}

	@Override
	protected BaseListAdapter.ViewHolder createItem(final View view, final int section, final int position) {
		final ClubViewHolder viewHolder = new ClubViewHolder(activity, view);
		
		// The click reads the team from the holder at click time, so a recycled row opens the team
		// it shows now.
		view.setOnClickListener(new BaseListAdapter.OnClickListener(viewHolder) {			
		 	
			@Override
			public void onClick(final View view, final BaseListAdapter.ViewHolder viewHolderValue) {				
				final TeamSquad team = (TeamSquad) viewHolderValue.data;
				ClubsAdapter.this.getContext().startActivity(AcClubSquad.create(ClubsAdapter.this.getContext(), team));				
			}			
		});
		
		return viewHolder;
	}

	@Override
	protected void bindSection(BaseListAdapter.ViewHolder holder, int section) {		
	}
	
	@Override
	protected void bindItem(final BaseListAdapter.ViewHolder holderItem, final int section, final int relativePosition) {
		final ClubViewHolder viewHolder = (ClubViewHolder) holderItem;
		// The team comes from the holder's data field and is not looked up by position.
		viewHolder.bindData((TeamSquad)viewHolder.data, imageLoader);			
	}

	/**
	 * Set the view type count in the adapter
	 * 
	 * @return the number of view types in the section
	 */
	@Override
	protected int getViewTypeCount(final int section) {
		return 1;
	}

	@Override
	protected int getSectionViewId(int section) {
		// No section layout; sections are never drawn.
		return 0;
	}

	@Override
	protected int getItemViewId(final int section, final int relativePosition) {
		return R.layout.club_view;
	}	
}
