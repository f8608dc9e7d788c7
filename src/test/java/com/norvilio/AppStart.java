package com.norvilio;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norvilio.app.activities.AcStart;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): serves the feed folder named by -Dfeeds (the sample by default),
 * launches the app from its launcher activity, follows each activity it starts and prints what each
 * screen shows, with a PNG of it under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** How long a screen may load before it is shown, unless it opens another first. */
    private static final long SETTLE_MILLIS = 8000;

    @Test
    public void start() throws Exception {
        // Runs with -Dfeeds=folder to serve another feed folder.
        AppHost.serveFeeds(System.getProperty("feeds", AppHost.SAMPLE_FEEDS));
        Activity activity = AppHost.start(AcStart.class, new Intent());
        int screen = 0;
        while (activity != null) {
            final Activity[] next = new Activity[1];
            // A screen is shown once it opens the next activity or after SETTLE_MILLIS; the loop
            // ends at a screen that opens none in that time.
            AppHost.runUntil(() -> (next[0] = AppHost.follow()) != null, SETTLE_MILLIS);
            View root = activity.getWindow().getDecorView();
            System.out.println("== " + activity.getClass().getSimpleName() + ": " + AppHost.texts(root));
            // Files are numbered in the order shown, as in "1-AcStart.png".
            AppHost.screenshot(root, new File("target/screens/" + (++screen) + "-" + activity.getClass().getSimpleName() + ".png"));
            activity = next[0];
        }
        AppHost.stopFeeds();
    }
}
