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
	 * Used by the system when it recreates the dialog; the message comes back from the arguments.
	 */
	public LiveMatchDialog() {
	}

	/**
	 * The message is kept in the arguments too; the listener lives only in its field and is lost
	 * if the system recreates the dialog.
	 */
	public LiveMatchDialog(final String message, final View.OnClickListener listener) {
		this.message = message;
		this.listener = listener;
		Bundle args = new Bundle();
		args.putString("message", message);
		setArguments(args);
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

		txtMessage.setText(getArguments() != null ? getArguments().getString("message") : message);
		
		return v;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// Dropped on dismiss so one dialog cannot call the listener twice.
		listener = null;
	}
}
