/*
 * A labelled row that pairs a caption with a value. The constructor inflates its own layout into
 * this LinearLayout and keeps both text views. The setters fill them from string resources, or
 * fill the value from a plain string, showing a dash when that string is null or empty.
 */
package com.norvilio.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvilio.R;
import com.norvilio.core.utils.StringUtil;

public class PlayerDetailView extends LinearLayout {

	private TextView txtCaption, txtValue;
	
	public PlayerDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.player_detail_view, this);
		txtCaption = (TextView) findViewById(R.id.txtCaption);
		txtValue = (TextView) findViewById(R.id.txtValue);
	}

	public void setCaption(int id) {
		txtCaption.setText(id);
	}
	
	public void setValue(int id) {
		txtValue.setText(id);
	}
	
	public void setValue(String value) {
		if(StringUtil.isNullOrEmpty(value)) {
			txtValue.setText("-");
		} else {
			txtValue.setText(value);
		}
	}
}
