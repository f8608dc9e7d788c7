/*
 * Presents two radio options for the start screen and keeps them in sync with the home screen
 * value stored in the app settings. A stored 0 means news and any other value means the second
 * option. The second option's label depends on isSocceroos().
 */
package com.norvilio.app.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.norvilio.R;
import com.norvilio.core.GApp;
import com.norvilio.core.ui.RadioView;

public class SettingsSetHomeScreenLayout extends LinearLayout {

    private RadioView rbNews, rbMatchCentre;

    public SettingsSetHomeScreenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.settings_set_home_screen_view, this);

        rbNews = (RadioView) findViewById(R.id.rbNews);
        rbMatchCentre = (RadioView) findViewById(R.id.rbMatchCentre);

        rbNews.setText(R.string.news);
        if (GApp.instance.isSocceroos()) {
            rbMatchCentre.setText(R.string.fixtures_ladders);
        } else {
            rbMatchCentre.setText(R.string.fixtures_results);
        }

        rbNews.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the checked event writes a value. When updateCheckedState unchecks the
                // other option, that option's listener sees false and stores nothing. For example,
                // tapping rbMatchCentre stores 1, then sets rbNews to false and rbMatchCentre to
                // true.
                if (isChecked) {
                    GApp.instance.getSettings().setHomeScreen(0);
                    updateCheckedState();
                }
            }
        });

        rbMatchCentre.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    GApp.instance.getSettings().setHomeScreen(1);
                    updateCheckedState();
                }
            }
        });

        updateCheckedState();
    }

    private void updateCheckedState() {
        int homeScreen = GApp.instance.getSettings().getHomeScreen();
        rbNews.setChecked(homeScreen == 0);
        rbMatchCentre.setChecked(homeScreen != 0);
    }
}
