/*
 * Drives the match screen end to end against sample feeds served by AppHost. Each test opens
 * AcMatch from a season fixture on a chosen tab, waits until an expected text appears in the
 * window, then checks the header, tabs, line-ups, statistics, commentary or videos. Feeds are
 * started before and stopped after every test. Tests that need changed feeds copy the samples into
 * a temporary folder, edit a file there and serve that folder instead, and the refresh test moves
 * the main looper's clock forward.
 */
package com.norvilio.app.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Pair;
import android.view.View;

import com.fenrinex.core.opta.model.FixtureMatchesList;
import com.fenrinex.core.opta.model.Match;
import com.norvilio.AppHost;
import com.norvilio.R;
import com.norvilio.app.activities.AcLivePlayer;
import com.norvilio.app.activities.AcMain;
import com.norvilio.app.activities.AcMatch;
import com.norvilio.app.manager.FfaManager;
import com.norvilio.app.video.BrightcoveVideoActivity;
import com.norvilio.core.GApp;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simpleframework.xml.core.Persister;

@RunWith(RobolectricTestRunner.class)
public class MatchTest {

    @Rule
    public TemporaryFolder temporary = new TemporaryFolder();

    @Before
    public void startFeeds() throws Exception {
        AppHost.storeCompetitions();
        AppHost.serveFeeds(AppHost.SAMPLE_FEEDS);
    }

    @After
    public void stopFeeds() {
        AppHost.stopFeeds();
    }

    /**
     * Looks a match up by id in the sample season fixture file, read straight from disk rather
     * than through the served feeds; an unknown id fails the test with the id as its message.
     */
    static Match sampleMatch(String id) throws Exception {
        FixtureMatchesList season = new Persister().read(FixtureMatchesList.class,
                new File(AppHost.SAMPLE_FEEDS, "feeds.example/soccer/get_matches?id=13100&type=season"));
        for (Match match : season.getResults()) {
            if (match.getId().equals(id)) {
                return match;
            }
        }
        throw new AssertionError(id);
    }

    /** Opens the match as the fixtures list does, on the given page, and waits for the tab's text. */
    private static Activity openOnPage(String id, int page, final String expected) throws Exception {
        // The intent is built from a started main screen and the parsed match, with the tab index
        // to open on.
        Intent intent = AcMatch.create(AppHost.start(AcMain.class, new Intent()), sampleMatch(id), page);
        final Activity screen = AppHost.start(AcMatch.class, intent);
        // On timeout the failure message lists every text on the screen, showing what did load.
        assertTrue(AppHost.texts(screen.getWindow().getDecorView()).toString(),
                AppHost.runUntil(() -> AppHost.texts(screen.getWindow().getDecorView()).contains(expected), 10000));
        return screen;
    }

    private static List<String> texts(Activity screen) {
        return AppHost.texts(screen.getWindow().getDecorView());
    }

    @Test
    public void aFinishedMatchShowsItsScoreHeaderAndTheReportTabs() throws Exception {
        Activity screen = openOnPage("3000", MatchAdapter.PAGE_REPORT, "Juric double sinks Saudi Arabia");
        List<String> texts = texts(screen);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Thursday 08 Jun 2017 - Adelaide Oval", "Socceroos", "3", "2", "Saudi Arabia", "#AUSvSAU")));
        ViewPager pager = (ViewPager) screen.findViewById(R.id.pager);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("MATCH REPORT", pager.getAdapter().getPageTitle(0));
        assertEquals("VIDEOS", pager.getAdapter().getPageTitle(4));
        // The back button sits in the action bar's custom view, and clicking it finishes the
        // activity.
        screen.getActionBar().getCustomView().findViewById(R.id.btnBack).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anUpcomingMatchOnlyHasItsPreview() throws Exception {
        Activity screen = openOnPage("3001", 0, "Preview: Japan v Australia");
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.pager)).getAdapter().getCount());
        assertTrue(texts(screen).contains("10:35 AM"));
    }

    @Test
    public void theLineUpsListBothTeamsWithTheirEvents() throws Exception {
        Activity screen = openOnPage("3000", MatchAdapter.PAGE_LINE_UP, "T. Sainsbury");
        List<String> texts = texts(screen);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("M. Ryan (G)", "Y. Al Muaiouf (G)", "20", "89'", "30'", "O. Hawsawi")));
    }

    @Test
    public void theStatisticsShowBothTeamsValues() throws Exception {
        Activity screen = openOnPage("3000", MatchAdapter.PAGE_STATISTICS, "Possession");
        List<String> texts = texts(screen);
        int possession = texts.indexOf("Possession");
        // Each statistic row reads home value, name, away value in text order, so the two
        // neighbours of the name are the teams' values.
        assertEquals(Arrays.asList("58%", "Possession", "42%"), texts.subList(possession - 1, possession + 2));
    }

    @Test
    public void theCommentaryOfALiveMatchIsNewestFirstAndRefreshes() throws Exception {
        Activity screen = openOnPage("3003", MatchAdapter.PAGE_FULL_COVERAGE, "Australia pressing for a winner.");
        List<String> texts = texts(screen);
        // Newest first means the later message's text comes before the earlier goal's in the
        // window's text order.
        assertTrue(texts.toString(), texts.indexOf("Goal! Mathew Leckie heads the equaliser.") > texts.indexOf("Australia pressing for a winner."));
        assertTrue(texts.contains("62'"));

        // A new 70th-minute goal message is inserted right after the opening Commentary tag of a
        // copied feed, and the copy is served in place of the originals.
        File feeds = temporary.getRoot();
        FileUtils.copyDirectory(new File(AppHost.SAMPLE_FEEDS), feeds);
        File coverage = new File(feeds, "feeds.example/optalivecoverage/gameId/3003");
        FileUtils.writeStringToFile(coverage, FileUtils.readFileToString(coverage, "UTF-8").replace("<Commentary game_id=\"3003\">",
                "<Commentary game_id=\"3003\">\n  <message id=\"4\" type=\"goal\" time=\"70'\" minute=\"70\" comment=\"Goal! Aaron Mooy from the edge of the box.\"/>"), "UTF-8");
        AppHost.serveFeeds(feeds.getPath());
        final Activity live = screen;
        // No clock is advanced here; the test only waits up to 20000 for the screen to show the
        // edited feed's new message.
        assertTrue(AppHost.runUntil(() -> texts(live).contains("Goal! Aaron Mooy from the edge of the box."), 20000));
    }

    @Test
    public void theVideosTabListsTheMatchVideosAndPlaysOne() throws Exception {
        Activity screen = openOnPage("3000", MatchAdapter.PAGE_VIDEOS, "Highlights: Australia v Saudi Arabia");
        AppHost.clickText(screen.getWindow().getDecorView(), "Highlights: Australia v Saudi Arabia");
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(BrightcoveVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("v-10", play.getStringExtra(BrightcoveVideoActivity.VIDEO_ID));
    }

    @Test
    public void theLivePanelOfTheMainScreenOpensTheStreamOfTheLiveMatch() throws Exception {
        File feeds = AppHost.sampleWithTeamMatches(temporary.getRoot(), -86400000L, 2592000000L,
                "feeds.example/soccer/get_matches_live?id=13100&type=season&now_playing=yes&minutes=yes");
        AppHost.serveFeeds(feeds.getPath());
        // Links match 3003 to stream event e-1 before the main screen starts, so the live panel
        // has an event to open; the Watch now click must pass that id on as the eventId extra.
        GApp.instance.addLiveMatches(Arrays.asList(new Pair<String, String>("3003", "e-1")));
        final AcMain main = AppHost.start(AcMain.class, new Intent());
        final View panel = main.findViewById(R.id.liveMatchFragment);
        assertTrue(AppHost.runUntil(() -> AppHost.findText(panel, "Watch now") != null, 10000));
        assertTrue(AppHost.texts(panel).contains("#IRAvAUS"));
        AppHost.clickText(panel, "Watch now");
        Intent stream = shadowOf(main).getNextStartedActivity();
        assertEquals(AcLivePlayer.class.getName(), stream.getComponent().getClassName());
        assertEquals("e-1", stream.getStringExtra("eventId"));
    }

    /** Lets the live match screen's minute pass and its refresh answer. */
    private static void refresh() throws Exception {
        // Advances the main looper by 61 seconds, just past one minute, so anything the screen
        // scheduled a minute ahead runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // The condition is never true, so this wait only gives the refresh's feed answer up to
        // 1500 to arrive.
        AppHost.runUntil(() -> false, 1500);
    }

    @Test
    public void aLiveMatchRefreshKeepsThePageReadAndGivesNewTabsTheirOwnPages() throws Exception {
        File feeds = temporary.getRoot();
        FileUtils.copyDirectory(new File(AppHost.SAMPLE_FEEDS), feeds);
        AppHost.serveFeeds(feeds.getPath());
        Activity screen = openOnPage("3003", MatchAdapter.PAGE_FULL_COVERAGE, "Australia pressing for a winner.");
        ViewPager pager = (ViewPager) screen.findViewById(R.id.pager);
        pager.setCurrentItem(2);
        refresh();
        assertEquals("the statistics stay in view", 2, pager.getCurrentItem());

        // Turning Playing into Played in the copied live detail feed makes the next refresh see a
        // finished match, whose tab list begins with the report.
        File detail = new File(feeds, "feeds.example/soccer/get_matches_live?id=3003&type=match&detailed=yes&now_playing=yes&minutes=yes");
        FileUtils.writeStringToFile(detail, FileUtils.readFileToString(detail, "UTF-8").replace("status=\"Playing\"", "status=\"Played\""), "UTF-8");
        refresh();
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals("MATCH REPORT", tabs.getPageTitle(0));
        // FragmentPagerAdapter builds items only between startUpdate and finishUpdate, which
        // commits its fragment transaction; the fragment for position 0 must be a report, not one
        // left from the tab that held that position before the status changed.
        tabs.startUpdate(pager);
        Object first = tabs.instantiateItem(pager, 0);
        tabs.finishUpdate(pager);
        assertTrue(first.getClass().getName(), first instanceof MatchReportFragment);
        // Clears the cached detail of match 3003, which at this point holds the edited Played
        // status.
        new FfaManager(screen).clearMatchDetailCache("3003");
    }
}
