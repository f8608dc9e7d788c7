/*
 * Fragment base that creates a load manager once its activity exists and registers itself as that
 * manager's listener. The manager is started and stopped with the fragment and discarded with the
 * view, and onActivityCreated makes a new one when the view is rebuilt.
 */
package com.norvilio.core;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.norvilio.app.manager.FfaManager;
import com.fenrinex.core.load.model.LoadListener;

public abstract class BaseFragment extends Fragment implements LoadListener {
	private FfaManager spiceManager;

	@Override
	public void onStart() {
		// onActivityCreated runs before onStart, so the manager it created is the one started
		// here.
		if (spiceManager != null) {
			spiceManager.start();
		}
		super.onStart();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getManager();
	}

	@Override
	public void onStop() {
		if (spiceManager != null) {
			spiceManager.stop();
		}
		super.onStop();
	}
	
	@Override
	public void onDestroyView() {
		if (spiceManager != null) {
			spiceManager.setListener(null);
			spiceManager = null;
		}
		super.onDestroyView();
	}
	
	public FfaManager getManager() {
		if (spiceManager == null) {
			// Built from getActivity(), so calling this before the fragment is attached passes
			// null.
			spiceManager = new FfaManager(getActivity());
			spiceManager.setListener(this);
		}
		return spiceManager;
	}
}
