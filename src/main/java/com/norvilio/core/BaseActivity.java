/*
 * Activity base that owns a load manager. The manager starts in onStart and stops in onStop, and
 * in onDestroy it loses its listener and is dropped. getManager creates a new one if it was
 * dropped.
 */
package com.norvilio.core;

import android.support.v4.app.FragmentActivity;

import com.norvilio.app.manager.FfaManager;

public abstract class BaseActivity extends FragmentActivity {
	
	protected FfaManager spiceManager = new FfaManager(this);
	
	@Override
	public void onStart() {
		super.onStart();
		if (spiceManager != null) {
			spiceManager.start();
		}
	}

	@Override
	public void onStop() {
		if (spiceManager != null) {
			spiceManager.stop();
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		if (spiceManager != null) {
			spiceManager.setListener(null);
			spiceManager = null;
		}
		super.onDestroy();
	}
	
	public FfaManager getManager() {
		if (spiceManager == null) {
			spiceManager = new FfaManager(this);
		}
		return spiceManager;
	}
}
