package com.norvilio.app.dialogs;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.norvilio.R;

public class LiveMatchDialog extends DialogFragment {

	private String message = "";
	private View.OnClickListener listener; 
	
	/**
	 * The message and listener live only in fields. They are lost if the system recreates the
	 * dialog, which needs a no-argument constructor.
	 */
	public LiveMatchDialog(final String message, final View.OnClickListener listener) {
		this.message = message;
		this.listener = listener;
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		getDialog().setCanceledOnTouchOutside(true);
		
		// Must be called before the view is returned, or the window refuses the feature.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		
		final View v = inflater.inflate(R.layout.dlg_live_match, null);
		
		v.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog closes before the listener runs, and the listener gets the tapped
				// root view.
				dismiss();
				if(listener != null) {
					listener.onClick(v);
				}
			}
		});
		
		final TextView txtMessage = (TextView)v.findViewById(R.id.txtMessage);

		txtMessage.setText(message);
		
		return v;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// Dropped on dismiss so one dialog cannot call the listener twice.
		listener = null;
	}
}
