/*
 * The match screen activity. create builds the launching intent and picks AcMatchLarge on tablets.
 * onCreate swaps the action bar's title and icon for a custom view whose back button finishes the
 * screen, then reads the extras back into the fragment in the layout.
 */
package com.norvilio.app.activities;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenrinex.core.opta.model.Match;
import com.norvilio.R;
import com.norvilio.app.match.MatchFragment;
import com.norvilio.core.GApp;

/**
 * The match screen: hands the match id, its live flag and the page to open to MatchFragment.
 */
public class AcMatch extends TrackActivity {

    public static final String EXTRA_ID = "id";
    public static final String EXTRA_LIVE = "live";
    public static final String EXTRA_PAGE = "page";

    public static Intent create(Activity parent, Match match, int pageIndex) {
        // GApp.instance must already be set; whichever class is chosen, both read the same three
        // extras.
        Intent intent = new Intent(parent, GApp.instance.isTablet() ? AcMatchLarge.class : AcMatch.class);
        intent.putExtra(EXTRA_ID, match.getId());
        intent.putExtra(EXTRA_LIVE, match.isLive());
        intent.putExtra(EXTRA_PAGE, pageIndex);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_match);

        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        // Inflating with a null parent means layout params on the root of custom_match_action_bar
        // are not applied.
        View customActionBar = getLayoutInflater().inflate(R.layout.custom_match_action_bar, null);
        customActionBar.findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        actionBar.setCustomView(customActionBar);

        Intent intent = getIntent();
        // The fragment comes from the ac_match layout, so it exists once setContentView has run;
        // the cast assumes that id holds a MatchFragment.
        MatchFragment fragment = (MatchFragment) getSupportFragmentManager().findFragmentById(R.id.matchFragment);
        fragment.setMatchId(intent.getStringExtra(EXTRA_ID));
        // Missing extras fall back to not live and page 0; a missing id is passed on as null.
        fragment.setMatchLive(intent.getBooleanExtra(EXTRA_LIVE, false));
        fragment.setPageIndex(intent.getIntExtra(EXTRA_PAGE, 0));
    }
}
