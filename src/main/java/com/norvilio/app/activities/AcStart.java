/*
 * Launcher step that opens the splash activity, or its tablet subclass when GApp reports a tablet,
 * and finishes at once so it leaves no back-stack entry.
 */
package com.norvilio.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norvilio.core.GApp;

public class AcStart extends Activity {

    private static final String TAG = AcStart.class.getSimpleName();

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        startActivity(new Intent(this, GApp.instance.isTablet() ? AcSplashLarge.class : AcSplash.class));
        finish();
    }
}
