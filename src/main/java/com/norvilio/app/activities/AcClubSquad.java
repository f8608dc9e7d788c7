/*
 * Shows a team's squad in a hosted fragment, under a custom action bar with a back button, plus
 * controls for the app-wide radio and a banner ad. The squad travels as a Serializable extra:
 * create writes it with TeamSquadFragment.createBundle, and onCreate reads it with that fragment's
 * BUNDLE_TEAM_SQUAD key. The radio controls only change state held in GApp, and onResume reads
 * that state again so the panel matches whatever other screens did.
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
import com.norvilio.app.teamdetails.TeamSquadFragment;
import com.norvilio.core.GApp;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.fenrinex.core.opta.model.TeamSquad;

public class AcClubSquad extends TrackActivity {

    private RelativeLayout radioPlayerLayout;
    private TextView radioNameTextView;
    private ImageButton radioPlayStopButton;
    private ImageButton radioPlayerCloseButton;

    /**
     * Chooses AcClubSquadLarge on tablets, otherwise this class.
     */
    public static Intent create(Context context, TeamSquad squad) {

        Intent intent = new Intent(context, GApp.instance.isTablet() ? AcClubSquadLarge.class : AcClubSquad.class);
        intent.putExtras(TeamSquadFragment.createBundle(squad));
        return intent;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.ac_club_squad);

        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);

        // Reuses the match screen's action bar layout; only its back button is wired here.
        View customActionBar = getLayoutInflater().inflate(R.layout.custom_match_action_bar, null);
        View backButton = customActionBar.findViewById(R.id.btnBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        actionBar.setCustomView(customActionBar);

        // Not hidden here, because onResume sets its visibility before the screen is shown.
        radioPlayerLayout = (RelativeLayout) findViewById(R.id.radioPlayerLayout);

        radioPlayStopButton = (ImageButton) findViewById(R.id.radioPlayStopButton);
        // Mutes or unmutes by volume alone and flips GApp's muted flag. The player is not paused,
        // and the icon shows play while muted.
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
        // Closing mutes the player, marks the radio as not playing and releases the shared player,
        // so each radio screen here hides its panel on its next onResume.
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
        // Set again in onResume, so a name change made on another screen shows when this one
        // returns.
        radioNameTextView.setText(GApp.instance.getRadioName());

        // Google Ad initialization and request
        final PublisherAdView mPublisherAdView = (PublisherAdView) findViewById(R.id.publisherAdView);
        // The banner is shown only after an ad loads and is hidden when loading fails, so no empty
        // ad space is left. The other callbacks just call through to the superclass.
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

        // Targets the request with a "site" key taken from the dfp_sitename string.
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                .addCustomTargeting("site", getString(R.string.dfp_sitename))
                .build();
        mPublisherAdView.loadAd(adRequest);

        // Looked up by layout id, so this must come after setContentView.
        TeamSquadFragment frSquad = (TeamSquadFragment) getSupportFragmentManager()
                .findFragmentById(R.id.teamSquadFragment);

        // Without extras the fragment is never given a squad.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            frSquad.setTeamSquad((TeamSquad) extras.getSerializable(TeamSquadFragment.BUNDLE_TEAM_SQUAD));

        }

    }

    /**
     * Re-syncs the radio panel with GApp on every resume: the name, the play or stop icon chosen
     * by the muted flag, and visibility set by the playing flag.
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
