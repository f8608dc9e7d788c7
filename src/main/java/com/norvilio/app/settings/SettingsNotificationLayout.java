/*
 * Inflates a panel of six switches, one for each notification kind and one for marketing
 * communications. Each switch is bound to one boolean in the app settings reached through
 * GApp.instance. Every change writes its setting at once and then runs the tag update on
 * GApp.instance, so the stored preference and the tag refresh happen together on each toggle. At
 * the end of construction, the switches take their states from the stored settings.
 */
package com.norvilio.app.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.norvilio.R;
import com.norvilio.core.GApp;
import com.norvilio.core.ui.SwitchView;

public class SettingsNotificationLayout extends LinearLayout {

    /**
     * All six views come from settings_notification_view. findViewById returns null when the
     * layout lacks an id, so the layout and these ids must stay in step.
     */
    private SwitchView switchStartMatch, switchHalfTime, switchFullTime, switchGoalScored, switchRedcard, switchMarketing;

    public SettingsNotificationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as the root attaches the switches directly to this LinearLayout.
        // This must happen before any findViewById call below.
        LayoutInflater.from(context).inflate(R.layout.settings_notification_view, this);

        switchStartMatch = (SwitchView) findViewById(R.id.switchStartMatch);
        switchHalfTime = (SwitchView) findViewById(R.id.switchHalfTime);
        switchFullTime = (SwitchView) findViewById(R.id.switchFullTime);
        switchGoalScored = (SwitchView) findViewById(R.id.switchGoalScored);
        switchRedcard = (SwitchView) findViewById(R.id.switchRedcard);
        switchMarketing = (SwitchView) findViewById(R.id.switchMarketing);

        switchStartMatch.setText(R.string.start_of_match);
        switchHalfTime.setText(R.string.half_time);
        switchFullTime.setText(R.string.full_time);
        switchGoalScored.setText(R.string.goal_scored);
        switchRedcard.setText(R.string.red_card);
        switchMarketing.setText(R.string.marketing_communications);

        // Each listener follows the same pattern: store the new state, then refresh the tags.
        // Adding a switch needs its own setter here plus a matching line in updateCheckedState.
        switchStartMatch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                GApp.instance.getSettings().setNotificationStartMatch(isChecked);
                GApp.instance.updateWonderPushTags();
            }
        });

        switchHalfTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                GApp.instance.getSettings().setNotificationHalfTime(isChecked);
                GApp.instance.updateWonderPushTags();
            }
        });

        switchFullTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                GApp.instance.getSettings().setNotificationFullTime(isChecked);
                GApp.instance.updateWonderPushTags();
            }
        });

        switchGoalScored.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                GApp.instance.getSettings().setNotificationGoalScored(isChecked);
                GApp.instance.updateWonderPushTags();
            }
        });

        switchRedcard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                GApp.instance.getSettings().setNotificationRedCard(isChecked);
                GApp.instance.updateWonderPushTags();
            }
        });

        switchMarketing.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Marketing uses a setting separate from the match notifications but triggers the
                // same tag refresh.
                GApp.instance.getSettings().setMarketingCommunications(isChecked);
                GApp.instance.updateWonderPushTags();
            }
        });

        updateCheckedState();
    }

    /**
     * Reads every value fresh from the settings, so it reflects changes made elsewhere at the
     * moment it runs. It is called once, as the last step of the constructor.
     */
    private void updateCheckedState() {
        switchStartMatch.setChecked(GApp.instance.getSettings().getNotificationStartMatch());
        switchHalfTime.setChecked(GApp.instance.getSettings().getNotificationHalfTime());
        switchFullTime.setChecked(GApp.instance.getSettings().getNotificationFullTime());
        switchGoalScored.setChecked(GApp.instance.getSettings().getNotificationGoalScored());
        switchRedcard.setChecked(GApp.instance.getSettings().getNotificationRedCard());
        switchMarketing.setChecked(GApp.instance.getSettings().getMarketingCommunications());
    }
}
