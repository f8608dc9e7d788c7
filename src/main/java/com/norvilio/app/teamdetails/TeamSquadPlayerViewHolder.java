/*
 * Holds the name, shirt number and image views of one squad player row and fills them in bindData,
 * loading the player's image through the adapter's ImageLoader.
 */
package com.norvilio.app.teamdetails;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvilio.R;
import com.norvilio.core.ui.BaseListAdapter;
import com.norvilio.core.utils.StringUtil;
import com.fenrinex.core.opta.model.TeamSquadPlayer;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TeamSquadPlayerViewHolder extends BaseListAdapter.ViewHolder
{
	private final Context context;
	private final ImageView image;
	private final TextView txtName;
	private final TextView txtShirtNumber;

	public TeamSquadPlayerViewHolder(Context context, View view)
	{
		this.context = context;

		image = (ImageView) view.findViewById(R.id.image);
		txtName = (TextView) view.findViewById(R.id.txtName);
		txtShirtNumber = (TextView) view.findViewById(R.id.txtShirtnumber);
	}

	public void bindData(TeamSquadPlayer data, int sectionPos, ImageLoader imageLoader)
	{
		// A null player leaves the row's previous contents in place.
		if (data == null)
			return;

		txtName.setText(data.getFullName());
		txtShirtNumber.setText(data.shirtnumber);

		image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		// Clearing the bitmap first stops a reused row from showing the previous player's image
		// while the new one loads, or when the player has no image URL.
		image.setImageBitmap(null);

		if (!StringUtil.isNullOrEmpty(data.getLogoUrl()))
		{
			imageLoader.displayImage(data.getLogoUrl(), image);
		}
	}
}
