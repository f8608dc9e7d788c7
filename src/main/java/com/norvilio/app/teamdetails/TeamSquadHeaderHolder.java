package com.norvilio.app.teamdetails;

import android.view.View;
import android.widget.TextView;

import com.norvilio.R;
import com.norvilio.core.ui.BaseListAdapter;

/** View holder for a position section header in the squad screen */
public class TeamSquadHeaderHolder extends BaseListAdapter.ViewHolder
{
	// --------------------------------------------------------------
	// Section holder

    private final TextView txtName;

	/**
	 * Expects the layout to contain R.id.txtText.
	 */
	public TeamSquadHeaderHolder(View view)
	{
        txtName = (TextView) view.findViewById(R.id.txtText);
	}

	// --------------------------------------------------------------
	// Binding

	public void bindData(String data)
	{
		txtName.setText(data);
	}
}
