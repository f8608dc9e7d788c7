/*
 * Shows a list of team statistics in a fragment declared in the activity's layout. create packs
 * the list into intent extras through HalTeamsListStatisticsFragment.createBundle and picks the
 * tablet subclass on tablets. onCreate sets up a custom action bar whose back button finishes the
 * activity. It then reads the list back under BUNDLE_TEAMS and passes it to the fragment.
 */
package com.norvilio.app.activities;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;

import com.norvilio.R;
import com.norvilio.app.statistics.HalTeamsListStatisticsFragment;
import com.norvilio.core.GApp;
import com.fenrinex.core.opta.model.HalTeamStatisticsList;

public class AcTeamsStatistics extends TrackActivity {

    public static Intent create(Activity activity, HalTeamStatisticsList teams) {
        Intent intent = new Intent(activity, GApp.instance.isTablet() ? AcTeamsStatisticsLarge.class
                : AcTeamsStatistics.class);
        intent.putExtras(HalTeamsListStatisticsFragment.createBundle(teams));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_teams_statistics);

        // build custom action bar
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);

        LayoutInflater inflater = this.getLayoutInflater();
        View customView = inflater.inflate(R.layout.custom_match_action_bar, null);
        View btnBack = customView.findViewById(R.id.btnBack);
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        btnBack.setOnClickListener(listener);
        actionBar.setCustomView(customView);

        // The fragment comes from the layout, so setContentView must run first;
        // getSupportFragmentManager is available because TrackActivity is a FragmentActivity.
        HalTeamsListStatisticsFragment frTeamsStatistics = (HalTeamsListStatisticsFragment) (getSupportFragmentManager()
                .findFragmentById(R.id.statisticsFragment));

        Bundle b = getIntent().getExtras();
        // Without extras, the fragment is never given a list.
        if (b != null) {
            frTeamsStatistics.setTeamsStatistics((HalTeamStatisticsList) b.getSerializable(HalTeamsListStatisticsFragment.BUNDLE_TEAMS));
        }
    }
}
