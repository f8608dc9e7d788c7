/*
 * A WebPageLayout for settings pages: it leaves web view settings as they are, turns cookie
 * syncing off, and reports its own simple class name as its tag.
 */
package com.norvilio.app.settings;

import android.content.Context;
import android.util.AttributeSet;

import com.norvilio.app.view.WebPageLayout;

public class SettingsWebPageLayout extends WebPageLayout {

    private static final String TAG = SettingsWebPageLayout.class.getSimpleName();

    public SettingsWebPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initWebViewSettings() {
    }

    @Override
    public boolean isSyncCookies() {
        return false;
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
