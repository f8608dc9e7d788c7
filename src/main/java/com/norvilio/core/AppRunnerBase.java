/*
 * Base for splash runners. It holds the splash activity, shows an error dialog with a retry
 * button, and opens the root activity, or a redirect activity named in the launch intent, before
 * finishing the splash. The default run waits SPLASH_TIME_MAX_MS and then opens the root activity.
 */
package com.norvilio.core;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.norvilio.R;

public abstract class AppRunnerBase {

	protected BaseActivity activity;
	
	protected static final int SPLASH_TIME_MAX_MS = 2000;
	
	private static final String PARAM_REDIRECT_ACTIVITY = "REDIRECT_ACTIVITY";
	
	private boolean startDisplayRootActivity;
	
	protected abstract Class<?> getRootClass();
	protected abstract Class<?> getSplashClass();
	
	public AppRunnerBase(BaseActivity activity) {
		this.activity = activity;
	}
	
	public boolean init() {
		return true;
	}
	
	protected void displayError(Exception error, final Runnable onRetry) {
		if(activity != null && !activity.isFinishing()) {
			View dialogError = LayoutInflater.from(activity).inflate(R.layout.dlg_error_retry, null);
			final Dialog dialog = new Dialog(activity, R.style.ThemeDialogCustom);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(dialogError);
			// Cancelling the dialog, for example with back, finishes the activity instead of
			// retrying.
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					activity.finish();
				}
			});
			View btnRetry = dialogError.findViewById(R.id.btnRetry);
			btnRetry.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog is dismissed before the retry runs, so an error during the retry
					// can show a fresh dialog.
					dialog.dismiss();
					if(onRetry != null) {
						onRetry.run();
					} 
				}
			});
			dialog.show();
		}		
	}

	protected void displayRootActivity() {
		// Set before any activity starts, so isStartDisplayRootActivity reports true even when the
		// redirect class cannot be loaded.
		startDisplayRootActivity = true;
		Bundle extras = activity.getIntent().getExtras();
		// The redirect extra holds a full class name, and every launch extra is passed on to that
		// activity; if the class is not found nothing starts, but the splash still finishes.
		if(extras != null && extras.containsKey(PARAM_REDIRECT_ACTIVITY)) {
			Intent i;
			try {
				i = new Intent(activity, Class.forName(extras.getString(PARAM_REDIRECT_ACTIVITY)));
				i.putExtras(extras);
				activity.startActivity(i);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			activity.startActivity(new Intent(activity, getRootClass()));
		}
		activity.finish();
	}
	
	public boolean isStartDisplayRootActivity() {
		return startDisplayRootActivity;
	}
	
	public void runRootActivity() {
		// Does nothing after the runner was cleared or while the splash is already finishing.
		if(activity != null && !activity.isFinishing()) {
			displayRootActivity();
		}
	}
	
	public void run() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				runRootActivity();
			}
		}, SPLASH_TIME_MAX_MS);
	}
}
