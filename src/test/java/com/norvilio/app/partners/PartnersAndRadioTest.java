/*
 * Checks the menu pages that open in the browser and the match radio player, whose state is read
 * through GApp and so outlives any one screen. The radio test starts a match screen and picks a
 * station. It then opens a second main screen to drive the shared radio bar: mute first, then
 * close, which ends the media player. A last test gives radio links to GApp directly and checks
 * lookups for each match and the error path.
 */
package com.norvilio.app.partners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.norvilio.AppHost;
import com.norvilio.R;
import com.norvilio.app.activities.AcMain;
import com.norvilio.app.activities.AcMatch;
import com.norvilio.app.activities.AcStart;
import com.norvilio.app.model.ArticleList;
import com.norvilio.app.model.RssObject;
import com.norvilio.core.GApp;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.simpleframework.xml.core.Persister;

@RunWith(RobolectricTestRunner.class)
public class PartnersAndRadioTest {

    @After
    public void stopFeeds() {
        AppHost.stopFeeds();
    }

    @Test
    public void thePartnersAndShopPagesOpenInTheBrowser() throws Exception {
        AppHost.serveFeeds(AppHost.SAMPLE_FEEDS);
        final AcMain main = AppHost.start(AcMain.class, new Intent());
        AppHost.openPage(main, "Partners");
        // Each page starts an ACTION_VIEW intent whose data is the page's web address.
        Intent partners = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, partners.getAction());
        assertEquals("http://www.feeds.example/partners", partners.getDataString());

        AppHost.openPage(main, "Tickets");
        assertEquals("http://www.feeds.example/tickets", shadowOf(main).getNextStartedActivity().getDataString());
        AppHost.openPage(main, "Membership");
        assertEquals("http://www.feeds.example/membership", shadowOf(main).getNextStartedActivity().getDataString());
        AppHost.openPage(main, "Shop");
        assertEquals("http://www.feeds.example/shop", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void theRadioOfAMatchPlaysAndItsBarFollowsAcrossScreens() throws Exception {
        AppHost.serveFeeds(AppHost.SAMPLE_FEEDS);
        // Starts from AcStart and waits up to 20000 for it to move on to AcMain.
        Activity main = AppHost.startAndFollow(AcStart.class, AcMain.class, 20000);
        // ShadowMediaPlayer plays only sources it has been told about; the stream link gets a
        // 600000 ms duration and a 10 ms preparation delay, so preparing finishes almost at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://radio.feeds.example/abc/3000"), new ShadowMediaPlayer.MediaInfo(600000, 10));
        Intent intent = new Intent(main, AcMatch.class).putExtra("id", "3000");
        final Activity match = AppHost.start(AcMatch.class, intent);
        final View listen = match.findViewById(R.id.listenLiveButton);
        assertTrue(AppHost.runUntil(() -> listen.isShown(), 10000));
        listen.performClick();
        assertEquals(View.VISIBLE, match.findViewById(R.id.radioSelectorLayout).getVisibility());
        match.findViewById(R.id.abcButton).performClick();
        // Half a second lets the 10 ms preparation complete and playback start.
        AppHost.runUntil(() -> true, 500);
        assertTrue(GApp.instance.isRadioPlaying());
        assertTrue("prepared and started", GApp.instance.getMediaPlayer().isPlaying());
        assertEquals("ABC RADIO", ((TextView) match.findViewById(R.id.radioNameTextView)).getText().toString());

        // A different main screen shows the same bar and station name, since the playing state is
        // read from GApp rather than from the match screen.
        Activity other = AppHost.start(AcMain.class, new Intent());
        View bar = other.findViewById(R.id.radioPlayerLayout);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("ABC RADIO", ((TextView) other.findViewById(R.id.radioNameTextView)).getText().toString());
        other.findViewById(R.id.radioPlayStopButton).performClick();
        assertTrue(GApp.instance.isMuted());
        // The player is kept before closing so its state can be checked after the close.
        MediaPlayer player = GApp.instance.getMediaPlayer();
        other.findViewById(R.id.radioPlayerCloseButton).performClick();
        assertEquals(View.GONE, bar.getVisibility());
        assertFalse(GApp.instance.isRadioPlaying());
        assertEquals("closing the bar ends the stream", ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertEquals(View.GONE, AppHost.start(AcMain.class, new Intent()).findViewById(R.id.radioPlayerLayout).getVisibility());
    }

    @Test
    public void radioLinksAreKeptPerStationAndAFailedStreamStops() throws Exception {
        ArticleList radios = new Persister().read(RssObject.class, new File(AppHost.SAMPLE_FEEDS, "feeds.example/articles/aleague?_fmt=xml&_rt=c&_pgSz=50&_pgNm=1&ctgId=radio-aleague&_fld=exu,mtch")).getChannel();
        // Links are stored under the competition id and looked up by match id; a station with no
        // link for a match gives an empty string.
        GApp.instance.addRadio("229", radios);
        assertEquals("http://radio.feeds.example/abc/3000", GApp.instance.getABCRadioUrl("3000"));
        assertEquals("http://radio.feeds.example/fn/3000", GApp.instance.getFNRadioUrl("3000"));
        assertEquals("http://radio.feeds.example/abc/3003", GApp.instance.getABCRadioUrl("3003"));
        assertEquals("no station gives an empty link", "", GApp.instance.getFNRadioUrl("3003"));

        GApp.instance.setRadioPlaying(true);
        MediaPlayer player = GApp.instance.getMediaPlayer();
        // onError returns true, marking the error handled, and the radio is no longer playing
        // afterwards.
        assertTrue(GApp.instance.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0));
        assertFalse(GApp.instance.isRadioPlaying());
    }
}
