/*
 * Drives the settings screens under Robolectric. Each test reaches its screen from the main
 * activity's Settings page through openSetting, which serves the sample feeds and follows the
 * started intent into AcSettings. The tests check that a toggled notification switch, a chosen
 * stream quality and a chosen home screen are stored in GApp's settings. They also check that
 * these choices reach the push tags, the live-stream manager and the next start of AcMain, and
 * that the partners list and privacy text load. stopFeeds runs after every test, so the feeds
 * served in openSetting do not carry over into the next test.
 */
package com.norvilio.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.norvilio.AppHost;
import com.norvilio.R;
import com.norvilio.app.activities.AcMain;
import com.norvilio.app.activities.AcSettings;
import com.norvilio.core.GApp;
import com.norvilio.core.ui.RadioView;
import com.norvilio.core.ui.SwitchView;
import com.sydatia.lib.livestreaming.core.PGLiveStreamManager;
import com.sydatia.lib.livestreaming.models.MediaQuality;
import com.wonderpush.sdk.WonderPush;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @After
    public void stopFeeds() {
        AppHost.stopFeeds();
    }

    /**
     * Returns a created AcSettings for the row whose visible text is name. The class-name
     * assertion fails the test early if the click started some other activity, so the intent must
     * be read from the shadow before anything else starts one.
     */
    private static Activity openSetting(String name) throws Exception {
        AppHost.serveFeeds(AppHost.SAMPLE_FEEDS);
        final AcMain main = AppHost.start(AcMain.class, new Intent());
        AppHost.openPage(main, "Settings");
        AppHost.clickText(main.getWindow().getDecorView(), name);
        Intent screen = shadowOf(main).getNextStartedActivity();
        assertEquals(AcSettings.class.getName(), screen.getComponent().getClassName());
        // Passing the captured intent on unchanged lets AcSettings see the same extras the row
        // set, which decide the screen it shows.
        return AppHost.start(AcSettings.class, screen);
    }

    @Test
    public void notificationSwitchesAreSavedShownAgainAndHandedToThePushService() throws Exception {
        Activity screen = openSetting("Push notifications");
        assertTrue(AppHost.texts(screen.getWindow().getDecorView()).contains("Push notifications"));
        ViewGroup bar = (ViewGroup) screen.getActionBar().getCustomView();
        // The check compares child 1's left edge with the back button's right edge, so an overlap
        // of even one pixel fails it.
        assertTrue("the centred logo leaves the back button clear", bar.getChildAt(1).getLeft() >= bar.findViewById(R.id.btnBack).getRight());
        // Each switch row wraps its Switch under the shared id switchView, so the row id is looked
        // up first and the inner id within that row.
        Switch goal = (Switch) screen.findViewById(R.id.switchGoalScored).findViewById(R.id.switchView);
        assertTrue("on by default", goal.isChecked());
        List<String> changed = new ArrayList<String>();
        // Subscribing before the click means the list collects only the keys changed by it; the
        // equality check below then also rules out extra or repeated notifications for one toggle.
        GApp.instance.getSettings().addListener(changed::add);
        goal.performClick();
        assertEquals("the settings' listeners hear of it", Arrays.asList("NotificationGoalScored"), changed);
        assertFalse(GApp.instance.getSettings().getNotificationGoalScored());
        // Turning goal alerts off removes the goal tag, while the half-time tag, whose switch was
        // left alone, stays set.
        assertFalse(WonderPush.getTags().contains("goal"));
        assertTrue(WonderPush.getTags().contains("half_time"));

        // A second AcSettings started with the same intent reads the switches back from the stored
        // settings, so goal stays off and the untouched red-card switch stays on.
        Activity again = AppHost.start(AcSettings.class, screen.getIntent());
        assertFalse(((Switch) again.findViewById(R.id.switchGoalScored).findViewById(R.id.switchView)).isChecked());
        assertTrue(((Switch) again.findViewById(R.id.switchRedcard).findViewById(R.id.switchView)).isChecked());
    }

    @Test
    public void theStreamQualityIsSavedAndHandedToTheLiveStreams() throws Exception {
        // The quality is stored as an int: 2 pairs with MediaQuality.HIGH here, and 0 pairs with
        // LOW after the Low row is chosen.
        assertEquals("high by default", 2, GApp.instance.getSettings().getVideoQuality());
        assertEquals(MediaQuality.HIGH, PGLiveStreamManager.getInstance().getMediaQuality());
        Activity screen = openSetting("Video stream quality");
        ((RadioView) screen.findViewById(R.id.rbLow)).performClick();
        AppHost.clickText(screen.findViewById(R.id.rbLow), "Low");
        assertEquals(0, GApp.instance.getSettings().getVideoQuality());
        assertEquals(MediaQuality.LOW, PGLiveStreamManager.getInstance().getMediaQuality());
        // Radio rows nest their button under rbView; after Low is chosen, only that row's button
        // is checked and High's is cleared.
        assertTrue(((CompoundButton) screen.findViewById(R.id.rbLow).findViewById(R.id.rbView)).isChecked());
        assertFalse(((CompoundButton) screen.findViewById(R.id.rbHigh).findViewById(R.id.rbView)).isChecked());
    }

    @Test
    public void theChosenHomeScreenOpensAtTheNextStart() throws Exception {
        Activity screen = openSetting("Set home screen");
        // Clicks the first text found in the match-centre row, whatever that label reads, so the
        // test does not depend on its wording.
        AppHost.clickText(screen.findViewById(R.id.rbMatchCentre), AppHost.texts(screen.findViewById(R.id.rbMatchCentre)).get(0));
        assertEquals(1, GApp.instance.getSettings().getHomeScreen());
        // A fresh AcMain reads the stored home screen, and for value 1 the fragment it places in
        // contentFragment carries the tag "4_3".
        Activity main = AppHost.start(AcMain.class, new Intent());
        assertEquals("the socceroos build opens fixtures and ladders", "4_3", ((AcMain) main).getSupportFragmentManager()
                .findFragmentById(R.id.contentFragment).getTag());
    }

    @Test
    public void partnersAndThePrivacyPageComeFromTheirResources() throws Exception {
        Activity partners = openSetting("Partners & sponsors");
        assertTrue(AppHost.texts(partners.getWindow().getDecorView()).toString(), AppHost.texts(partners.getWindow().getDecorView()).contains("Qantas"));
        android.widget.ListView list = (android.widget.ListView) partners.findViewById(R.id.list);
        // performItemClick on position 0, with a view the adapter builds for that row, acts as a
        // tap on the first partner; the started intent then carries that partner's link as its
        // data.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("http://partners.feeds.example/qantas", shadowOf(partners).getNextStartedActivity().getDataString());

        // AcSettings.create builds the intent for a given screen constant, here the privacy page,
        // without going through the settings list.
        final Activity privacy = AppHost.start(AcSettings.class, AcSettings.create(partners, AcSettings.SCREEN_PRIVACY));
        // The privacy text may be set after the activity starts, so the test polls for the phrase
        // for up to 5000 ms.
        assertTrue(AppHost.runUntil(() -> ((TextView) privacy.findViewById(R.id.txtText)).getText().toString().contains("keeps your settings on this device"), 5000));
    }
}
