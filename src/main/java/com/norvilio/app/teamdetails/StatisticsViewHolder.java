/*
 * Holds a label and a value text view for one statistics row.
 */
package com.norvilio.app.teamdetails;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norvilio.R;
import com.norvilio.core.ui.BaseListAdapter;
import com.norvilio.core.utils.StringUtil;

public class StatisticsViewHolder extends BaseListAdapter.ViewHolder {

	private final TextView txtText;
	private final TextView txtValue;

	public StatisticsViewHolder(Context context, View view) {
		txtText = (TextView) view.findViewById(R.id.txtText);
		txtValue = (TextView) view.findViewById(R.id.txtValue);
	}

	public void bindData(String text, String value) {
		txtText.setText(text);
		// A null or empty value shows as a dash, so a missing figure still fills the column.
		txtValue.setText(StringUtil.isNullOrEmpty(value) ? "-" : value);
	}
}
