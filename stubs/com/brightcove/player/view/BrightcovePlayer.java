/* Stand-in for the Brightcove player SDK (not served by any registry here). */
package com.brightcove.player.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

/** The player activity: the subclass sets brightcoveVideoView before calling onCreate. */
public class BrightcovePlayer extends Activity {

    protected BrightcoveVideoView brightcoveVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStop() {
        if (brightcoveVideoView != null) {
            brightcoveVideoView.stopPlayback();
        }
        super.onStop();
    }

    public void fullScreen() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
