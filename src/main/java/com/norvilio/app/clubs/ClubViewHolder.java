/*
 * Looks up the logo and name views of one club row once, then fills them from a TeamSquad.
 */
package com.norvilio.app.clubs;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvilio.R;
import com.norvilio.core.ui.BaseListAdapter;
import com.fenrinex.core.opta.model.Team;
import com.fenrinex.core.opta.model.TeamSquad;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ClubViewHolder  extends BaseListAdapter.ViewHolder {

	private final Context context;
	private final ImageView teamImage;
	private final TextView txtTeamName; 

	public ClubViewHolder(final Context context, final View view) {
		this.context = context;
		this.teamImage = (ImageView) view.findViewById(R.id.imageTeam);
		this.txtTeamName = (TextView) view.findViewById(R.id.txtTeamName);
	}

	/**
	 * A null squad leaves both views showing whatever they last held. The logo URL is built from
	 * the squad id and loaded into the image view by the given image loader.
	 */
	public void bindData(final TeamSquad data, final ImageLoader imageLoader) {
		if (data != null) {
			txtTeamName.setText(data.getName());
			imageLoader.displayImage(Team.getLogoUrl(data.id), teamImage);
		}
	}
}
