/*
 * Shows a list of player statistics in a hosted fragment, under a custom action bar whose only
 * control is a back button. Both factories pick the tablet subclass when GApp reports a tablet.
 * onCreate hands the fragment whatever PlayerStatisticsList sits under
 * PlayersListStatisticsFragment.BUNDLE_PLAYERS. The statistic type and competition id stored by
 * the first factory are kept under this class's own keys.
 */
package com.norvilio.app.activities;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norvilio.R;
import com.norvilio.app.statistics.PlayersListStatisticsFragment;
import com.norvilio.core.GApp;
import com.fenrinex.core.opta.model.PlayerStatisticsList;

public class AcPlayersStatistics extends TrackActivity {

    /**
     * Keys used only by the first create overload.
     */
    private static final String BUNDLE_STATISTIC_TYPE = "statistic_type";
    private static final String BUNDLE_COMPETITION_ID = "competition_id";

    public static Intent create(Activity activity, String competitionId, String statisticType) {

        Intent result = new Intent(activity, GApp.instance.isTablet() ? AcPlayersStatisticsLarge.class : AcPlayersStatistics.class);
        result.putExtra(BUNDLE_STATISTIC_TYPE, statisticType);
        result.putExtra(BUNDLE_COMPETITION_ID, competitionId);
        return result;

    }

    /**
     * Bundles the list itself through the fragment's createBundle, which is the form onCreate
     * reads.
     */
    public static Intent create(Activity activity, PlayerStatisticsList playerStatistics) {
        Intent intent = new Intent(activity, GApp.instance.isTablet() ? AcPlayersStatisticsLarge.class : AcPlayersStatistics.class);
        intent.putExtras(PlayersListStatisticsFragment.createBundle(playerStatistics));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.ac_players_statistics);

        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);

        // Reuses the match screen's action bar layout; only the back button is wired.
        View customActionBar = getLayoutInflater().inflate(R.layout.custom_match_action_bar, null);
        View backButton = customActionBar.findViewById(R.id.btnBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        actionBar.setCustomView(customActionBar);

        PlayersListStatisticsFragment frTeamsStatistics = (PlayersListStatisticsFragment) getSupportFragmentManager()
                .findFragmentById(R.id.statisticsFragment);
        
        // Without extras the fragment is given no statistics.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            PlayerStatisticsList stats = (PlayerStatisticsList) extras.getSerializable(PlayersListStatisticsFragment.BUNDLE_PLAYERS);
            frTeamsStatistics.setPlayersStatistics(stats);

        }
    }





}
