/*
 * Hosts the live stream player. create puts the event id under the "eventId" extra, and onCreate
 * finds the fragment from the layout and asks it to load that stream. Unlike the other screens it
 * extends plain Activity and uses the framework fragment manager. If the extra is missing,
 * loadStream receives null.
 */
package com.norvilio.app.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norvilio.R;
import com.norvilio.app.live.LivePlayerFragment;

public final class AcLivePlayer extends Activity {

    private LivePlayerFragment livePlayerFragment;

    public static Intent create(Context context, String eventId) {

        Intent intent = new Intent(context, AcLivePlayer.class);
        intent.putExtra("eventId", eventId);
        return intent;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the view
        setContentView(R.layout.live_native_player);

        // Initialise the fragment
        livePlayerFragment = (LivePlayerFragment) getFragmentManager().findFragmentById(R.id.fragment);

        livePlayerFragment.loadStream(getIntent().getStringExtra("eventId"));

    }
}
