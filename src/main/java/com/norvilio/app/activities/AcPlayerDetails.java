/*
 * Shows one squad player's details in a hosted fragment, under a custom action bar with a back
 * button, plus radio controls and a banner ad. The player goes in as a Serializable extra built by
 * PlayerProfileFragment.createBundle and is read back under PlayerProfileFragment.BUNDLE_PLAYER.
 * The fragment that receives it is a PlayerDetailsFragment, found by the playerProfileFragment id.
 * The radio buttons change only state held in GApp, and onResume reads that state back so the
 * panel matches changes made on other screens.
 */
package com.norvilio.app.activities;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvilio.R;
import com.norvilio.app.teamdetails.PlayerDetailsFragment;
import com.norvilio.app.teamdetails.PlayerProfileFragment;
import com.norvilio.core.GApp;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.fenrinex.core.opta.model.TeamSquadPlayer;

public class AcPlayerDetails extends TrackActivity {

    private RelativeLayout radioPlayerLayout;
    private TextView radioNameTextView;
    private ImageButton radioPlayStopButton;
    private ImageButton radioPlayerCloseButton;

    public static Intent create(Context context, TeamSquadPlayer player) {

        // Uses AcPlayerDetailsLarge on tablets, otherwise this class.
        Intent intent = new Intent(context, GApp.instance.isTablet() ? AcPlayerDetailsLarge.class : AcPlayerDetails.class);
        intent.putExtras(PlayerProfileFragment.createBundle(player));
        return intent;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.ac_player_profile);

        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);

        // Borrows the match screen's action bar layout and wires only its back button.
        View customActionBar = getLayoutInflater().inflate(R.layout.custom_match_action_bar, null);
        View backButton = customActionBar.findViewById(R.id.btnBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        actionBar.setCustomView(customActionBar);

        // Left as laid out here; onResume sets its visibility before the screen appears.
        radioPlayerLayout = (RelativeLayout) findViewById(R.id.radioPlayerLayout);

        radioPlayStopButton = (ImageButton) findViewById(R.id.radioPlayStopButton);
        // Toggles sound through the shared player's volume plus GApp's muted flag. Playback itself
        // continues, and the icon reads play while muted.
        radioPlayStopButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // If player volume currently is muted - let's turn not-mute and show "stop" button
                if(GApp.instance.isMuted() == true) {
                    GApp.instance.getMediaPlayer().setVolume(1.0f, 1.0f);
                    GApp.instance.setMuted(false);
                    // Update stop button icon
                    radioPlayStopButton.setImageResource(R.drawable.radio_stop_button);
                } else {
                    GApp.instance.getMediaPlayer().setVolume(0.0f, 0.0f);
                    GApp.instance.setMuted(true);
                    // Update play button icon
                    radioPlayStopButton.setImageResource(R.drawable.radio_play_button);
                }

            }

        });

        radioPlayerCloseButton = (ImageButton) findViewById(R.id.radioPlayerCloseButton);
        // Mutes, clears the playing flag and releases the shared player. Because the flags live in
        // GApp, the other radio screens hide their panels on their next resume.
        radioPlayerCloseButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                radioPlayerLayout.setVisibility(View.GONE);
                GApp.instance.getMediaPlayer().setVolume(0.0f, 0.0f);
                GApp.instance.setMuted(true);
                GApp.instance.setRadioPlaying(false);
                GApp.instance.releaseMediaPlayer();
                // Update radio play button icon
                radioPlayStopButton.setImageResource(R.drawable.radio_play_button);
            }

        });

        radioNameTextView = (TextView) findViewById(R.id.radioNameTextView);
        // Refreshed again in onResume whenever the radio is playing.
        radioNameTextView.setText(GApp.instance.getRadioName());

        // Google Ad initialization and request
        final PublisherAdView mPublisherAdView = (PublisherAdView) findViewById(R.id.publisherAdView);
        // Keeps the banner hidden after a failed load and shows it once an ad arrives; the
        // remaining callbacks only call through.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                mPublisherAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mPublisherAdView.setVisibility(View.VISIBLE);
            }

        };
        mPublisherAdView.setAdListener(adListener);

        // Targeting uses a "site" key whose value comes from the dfp_sitename string resource.
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                .addCustomTargeting("site", getString(R.string.dfp_sitename))
                .build();
        mPublisherAdView.loadAd(adRequest);

        // Looked up by layout id, so this must come after setContentView.
        PlayerDetailsFragment fr = (PlayerDetailsFragment) getSupportFragmentManager()
                .findFragmentById(R.id.playerProfileFragment);

        // With no extras, setPlayer is never called.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            fr.setPlayer((TeamSquadPlayer) extras.getSerializable(PlayerProfileFragment.BUNDLE_PLAYER));

        }

    }

    /**
     * Runs on every return. If GApp says the radio is playing, it shows the panel with the current
     * name and a play or stop icon chosen by the muted flag; otherwise it hides the panel.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Check if radio already playing (e.g from previous activity) - keep radio UI panel shown
        if(GApp.instance.isRadioPlaying() == true) {
            // Update radio name
            radioNameTextView.setText(GApp.instance.getRadioName());
            // Update radio play button icon
            radioPlayStopButton.setImageResource(GApp.instance.isMuted() ? R.drawable.radio_play_button : R.drawable.radio_stop_button);
            // Show radio UI panel
            radioPlayerLayout.setVisibility(View.VISIBLE);
        } else {
            radioPlayerLayout.setVisibility(View.GONE);
        }
    }

}
