/*
 * Base fragment that loads data on first show and again once the last load has expired. onResume
 * and show(true) both lead to handleShow, which always refreshes the view first and then calls
 * init and load only when needed.
 */
package com.norvilio.core.ui;

import android.view.View;

import com.norvilio.core.AppSettings;
import com.norvilio.core.BaseFragment;

public abstract class DataDrivenFragment extends BaseFragment {
    /**
     * Time of the last load, taken when the fragment is constructed; it is reset each time a load
     * starts.
     */
    private long listAutoCleanTime = System.currentTimeMillis();
    /**
     * Lets onResume load data even when the root view is not visible.
     */
    protected boolean canLoadInBackground;
    protected boolean firstLoad;
    protected boolean needReload;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        View root = getView();
        if (root != null && (root.getVisibility() == View.VISIBLE || canLoadInBackground)) {
            handleShow();
        }
    }

    @Override
    public void onDestroyView() {
        // Runs the subclass cleanup before the framework tears down the view.
        destroyView();
        super.onDestroyView();
    }

    protected void initView() {
        firstLoad = true;
    }

    protected void init() {

    }

    protected void destroyView() {

    }

    protected boolean canReload() {
        return true;
    }

    /**
     * Subclasses may override this to change the expiry window.
     */
    protected boolean isExpired(long genDiff) {
        return genDiff > (AppSettings.MINUTE * 15);
    }

    public void show(boolean show) {
        if (show) {
            handleShow();
        }
    }

    private void handleShow() {
        handleUpdateData();

        // Data is reloaded on first show and once it is older than 15 minutes
        boolean expired = isExpired(Math.abs(listAutoCleanTime - System.currentTimeMillis()));
        if ((firstLoad || expired)) {
            listAutoCleanTime = System.currentTimeMillis();
            init();
            load(expired);
            firstLoad = false;
        }
    }

    public abstract void load(boolean needReload);

    /**
     * Here is fragment view update happen
     */
    public void handleUpdateData() {

    }

    public void handleResetData() {

    }
}
