/*
 * Starts the live player screen for event id "e-1" and checks what it shows when the stream cannot
 * be launched. Within a 5000 wait the error text becomes visible with the launch-failure message,
 * while the status view stays gone.
 */
package com.norvilio.app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.norvilio.AppHost;
import com.norvilio.R;
import com.norvilio.app.activities.AcLivePlayer;
import com.norvilio.core.GApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LivePlayerTest {

    @Test
    public void thePlayerShowsTheLibrarysErrorWhileItsConfigurationCannotBeRead() throws Exception {
        final Activity player = AppHost.start(AcLivePlayer.class, AcLivePlayer.create(GApp.instance, "e-1"));
        final TextView error = (TextView) player.findViewById(R.id.txtError);
        assertTrue(AppHost.runUntil(() -> error.getVisibility() == View.VISIBLE, 5000));
        assertEquals("An error occurred launching the content", error.getText().toString());
        assertEquals(View.GONE, player.findViewById(R.id.status).getVisibility());
    }
}
