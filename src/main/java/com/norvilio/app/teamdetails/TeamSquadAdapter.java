/*
 * Turns a team squad into a list of four position sections: goalkeepers, defenders, midfielders
 * and attackers. Each section has a header row and one row per player. buildData fills the
 * sections. The base adapter then calls the layout, create and bind hooks by section index, and
 * getSectionID maps that index back to a position constant. The hooks treat the four constants
 * alike, except bindSection, which picks the header title. Tapping a player row opens the player
 * details screen.
 */
package com.norvilio.app.teamdetails;

import android.app.Activity;
import android.view.View;

import com.norvilio.R;
import com.norvilio.app.activities.AcPlayerDetails;
import com.norvilio.core.ui.ImageListAdapter;
import com.fenrinex.core.opta.model.TeamSquad;
import com.fenrinex.core.opta.model.TeamSquadPlayer;

import java.util.ArrayList;

public final class TeamSquadAdapter extends ImageListAdapter
{
	/**
	 * Section keys given to addItem in buildData and matched by every switch below.
	 */
	private static final int SECTION_GOALKEEPERS = 0;
	private static final int SECTION_DEFENDERS = 1;
	private static final int SECTION_MIDFIELDER = 2;
	private static final int SECTION_ATTACKER = 3;

	private String teamId;

	public TeamSquadAdapter(Activity context)
	{
		super(context);
	}

	public void buildData(TeamSquad teamSquad)
	{
		// Clearing first makes each call replace the previous squad. A null squad leaves no
		// sections, so the list shows as empty.
		items.clear();
		if (teamSquad != null)
		{
			teamId = teamSquad.id;
			// Sections are added goalkeepers first. Each player list is copied into a new
			// ArrayList, so later changes to the squad's own lists do not reach the adapter.
			addItem(SECTION_GOALKEEPERS, new ArrayList<Object>(teamSquad.getGoalkeepers()));
			addItem(SECTION_DEFENDERS, new ArrayList<Object>(teamSquad.getDefenders()));
			addItem(SECTION_MIDFIELDER, new ArrayList<Object>(teamSquad.getMidfielders()));
			addItem(SECTION_ATTACKER, new ArrayList<Object>(teamSquad.getAttackers()));
		}
	}

	@Override
	protected ViewHolder createSection(View v, int section)
	{
		switch (getSectionID(section))
		{
			case SECTION_GOALKEEPERS:
			case SECTION_DEFENDERS:
			case SECTION_MIDFIELDER:
			case SECTION_ATTACKER:
				return new TeamSquadHeaderHolder(v);
		}
		return new ViewHolder();
	}

	@Override
	protected ViewHolder createItem(View v, int section, int sectionPos)
	{
		TeamSquadPlayerViewHolder viewHolder = null;
		switch (getSectionID(section))
		{
			case SECTION_GOALKEEPERS:
			case SECTION_DEFENDERS:
			case SECTION_MIDFIELDER:
			case SECTION_ATTACKER:
				viewHolder = new TeamSquadPlayerViewHolder(getContext(), v);
				// The listener reads the holder's data when the row is tapped instead of capturing
				// a player here, so a reused row opens whichever player it holds at that moment.
				v.setOnClickListener(new OnClickListener(viewHolder)
				{
					@Override
					public void onClick(View onClickView, ViewHolder viewHolder)
					{
						TeamSquadPlayer data = (TeamSquadPlayer)viewHolder.data;
						TeamSquadAdapter.this.getContext().startActivity(AcPlayerDetails.create(TeamSquadAdapter.this.getContext(), data));
					}
				});
				break;
		}
		return viewHolder;
	}

	@Override
	protected void bindSection(ViewHolder holder, int section)
	{
		// The cast holds because createSection returns a TeamSquadHeaderHolder for each of the
		// four keys.
		TeamSquadHeaderHolder headerHolder = (TeamSquadHeaderHolder) holder;
		switch (getSectionID(section))
		{
			case SECTION_GOALKEEPERS:
				headerHolder.bindData(getContext().getString(R.string.goalkeepers));
				break;
			case SECTION_DEFENDERS:
				headerHolder.bindData(getContext().getString(R.string.defenders));
				break;
			case SECTION_MIDFIELDER:
				headerHolder.bindData(getContext().getString(R.string.midfielders));
				break;
			case SECTION_ATTACKER:
				headerHolder.bindData(getContext().getString(R.string.forwards));
				break;
		}
	}

	@Override
	protected void bindItem(ViewHolder holder, int section, int sectionPos)
	{
		switch (getSectionID(section))
		{
			case SECTION_GOALKEEPERS:
			case SECTION_DEFENDERS:
			case SECTION_MIDFIELDER:
			case SECTION_ATTACKER:
				TeamSquadPlayerViewHolder viewHolder = (TeamSquadPlayerViewHolder)holder;
				// The player comes from the holder's data field, not from a lookup by sectionPos.
				viewHolder.bindData((TeamSquadPlayer) viewHolder.data, sectionPos, imageLoader);
				break;
		}
	}

	@Override
	protected int getViewTypeCount(int section)
	{
		switch (getSectionID(section))
		{
			case SECTION_GOALKEEPERS:
			case SECTION_DEFENDERS:
			case SECTION_MIDFIELDER:
			case SECTION_ATTACKER:
				return 2;
		}
		return 0;
	}

	@Override
	protected int getSectionViewId(int section)
	{
		switch (getSectionID(section))
		{
			// All four sections share one header layout and one player row layout, and only the
			// title text tells them apart.
			case SECTION_GOALKEEPERS:
			case SECTION_DEFENDERS:
			case SECTION_MIDFIELDER:
			case SECTION_ATTACKER:
				return R.layout.team_squad_header;
		}
		return 0;
	}

	@Override
	protected int getItemViewId(int section, int sectionPos)
	{
		switch (getSectionID(section))
		{
			case SECTION_GOALKEEPERS:
			case SECTION_DEFENDERS:
			case SECTION_MIDFIELDER:
			case SECTION_ATTACKER:
				return R.layout.team_squad_view;
		}
		return 0;
	}

	private int getSectionID(int section)
	{
		// Unboxes the section object for a section index; an object that is not an Integer throws
		// ClassCastException.
		return ((Integer) getSection(section));
	}
}
