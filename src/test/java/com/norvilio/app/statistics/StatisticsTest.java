/*
 * Checks the statistics page and the player statistics lists behind it. One test drives AcMain to
 * the Statistics page, reads the team figures on the first pager item and the player rankings on
 * the second, then follows "View all results" into AcPlayersStatistics. The other test parses
 * sample player lists directly with the Simple XML Persister and checks how lists and players
 * sort. Competitions are stored and feeds served before the page opens, and stopFeeds ends the
 * serving after each test.
 */
package com.norvilio.app.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fenrinex.core.opta.model.PlayerStatistics;
import com.fenrinex.core.opta.model.PlayerStatisticsList;
import com.norvilio.AppHost;
import com.norvilio.R;
import com.norvilio.app.activities.AcMain;
import com.norvilio.app.activities.AcPlayersStatistics;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simpleframework.xml.core.Persister;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    /**
     * Relative path of a sample player statistics feed under AppHost.SAMPLE_FEEDS; %s takes the
     * statistic type, such as goals, assists or saves.
     */
    private static final String PLAYERS = "feeds.example/xml/opta/competition_stats_feed/stat_type/%s/comp_id/341/season_id/112018";

    @After
    public void stopFeeds() {
        AppHost.stopFeeds();
    }

    @Test
    public void theStatisticsPageListsTeamAndPlayerStatisticsAndOpensAFullList() throws Exception {
        AppHost.storeCompetitions();
        AppHost.serveFeeds(AppHost.SAMPLE_FEEDS);
        final AcMain main = AppHost.start(AcMain.class, new Intent());
        AppHost.openPage(main, "Statistics");
        final View page = main.getSupportFragmentManager().findFragmentById(R.id.contentFragment).getView();
        // The page fills from the served feeds after it opens, so the test waits up to 10000 ms
        // for one of the team figures to appear.
        assertTrue(AppHost.runUntil(() -> AppHost.findText(page, "5120") != null, 10000));
        List<String> team = AppHost.texts(page);
        // The team's goal count is taken as the text that directly follows the "goals" label in
        // the page's text order.
        assertEquals("17", team.get(team.indexOf("goals") + 1));

        ((ViewPager) page.findViewById(R.id.pager)).setCurrentItem(1);
        // The player lists on the second pager item load separately, so their heading is polled
        // for again.
        assertTrue(AppHost.runUntil(() -> AppHost.findText(page, "Most goals") != null, 10000));
        List<String> players = AppHost.texts(page);
        int top = players.indexOf("Most goals");
        // The two texts right after the heading are skipped; the next six read rank, name and
        // value for the top two players: rank 1 with 5 goals ahead of rank 2 with 4.
        assertEquals("ranked by the statistic, highest first", Arrays.asList("1", "Tim Cahill", "5", "2", "Tomi Juric", "4"), players.subList(top + 2, top + 8));

        AppHost.clickRow(page, "Most goals", "View all results");
        Intent all = shadowOf(main).getNextStartedActivity();
        assertEquals(AcPlayersStatistics.class.getName(), all.getComponent().getClassName());
        final Activity list = AppHost.start(AcPlayersStatistics.class, all);
        assertTrue(AppHost.runUntil(() -> AppHost.findText(list.getWindow().getDecorView(), "Trent Sainsbury") != null, 5000));
    }

    @Test
    public void playersRankByTheirListsStatisticAndListsComeInAFixedOrder() throws Exception {
        List<PlayerStatisticsList> lists = new ArrayList<PlayerStatisticsList>();
        for (String type : new String[] {"saves", "assists", "goals"}) {
            // The lists are read in the order saves, assists, goals, so the sort below must
            // reorder them rather than keep the reading order.
            PlayerStatisticsList list = new Persister().read(PlayerStatisticsList.class, new File(AppHost.SAMPLE_FEEDS, String.format(PLAYERS, type)));
            // Each parsed list is updated from a list built with the same type, which is what
            // getStatisticType reports once the lists are sorted.
            list.update(new PlayerStatisticsList("229", "t1000", type));
            lists.add(list);
        }
        // Lists sort into a fixed order by their statistic type: goals first, then assists, then
        // saves.
        Collections.sort(lists);
        assertEquals("goals", lists.get(0).getStatisticType());
        assertEquals("assists", lists.get(1).getStatisticType());
        List<PlayerStatistics> assists = lists.get(1).getResults();
        // Players sort highest value first, so the top assists entry has 6 and the top saves entry
        // has 31.
        Collections.sort(assists);
        assertEquals("Aaron Mooy", assists.get(0).getFirstName() + " " + assists.get(0).getLastName());
        assertEquals(6, assists.get(0).getPoints("assists"));
        List<PlayerStatistics> saves = lists.get(2).getResults();
        Collections.sort(saves);
        assertEquals(31, saves.get(0).getPoints("saves"));
    }
}
