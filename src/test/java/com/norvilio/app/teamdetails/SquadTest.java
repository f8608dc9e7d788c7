/*
 * Tests the squad screens and the squad model. Two tests drive AcMain under Robolectric: one to
 * the squad tab of the Squad page, and one from the Clubs page through a club's squad to a
 * player's profile and statistics tab. Competitions are stored and sample feeds served before each
 * test, and stopped after it. Two more tests parse squad XML with the Simple XML Persister. They
 * check that players group by position, order by shirt number with unnumbered players last, and
 * leave staff and the coach out.
 */
package com.norvilio.app.teamdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListAdapter;
import android.widget.TabHost;

import com.fenrinex.core.opta.model.TeamSquad;
import com.fenrinex.core.opta.model.TeamSquadList;
import com.fenrinex.core.opta.model.TeamSquadPlayer;
import com.norvilio.AppHost;
import com.norvilio.R;
import com.norvilio.app.activities.AcClubSquad;
import com.norvilio.app.activities.AcMain;
import com.norvilio.app.activities.AcPlayerDetails;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simpleframework.xml.core.Persister;

@RunWith(RobolectricTestRunner.class)
public class SquadTest {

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
     * Turns each adapter row into a string: a player row gives the player's full name, and any
     * other item gives its String.valueOf. This lets order checks run on one flat list of names.
     */
    private static List<String> rows(ListAdapter adapter) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            rows.add(item instanceof TeamSquadPlayer ? ((TeamSquadPlayer) item).getFullName() : String.valueOf(item));
        }
        return rows;
    }

    @Test
    public void theSquadPageListsThePlayersByPositionInTheSquadTab() throws Exception {
        final AcMain main = AppHost.start(AcMain.class, new Intent());
        AppHost.openPage(main, "Squad");
        final Fragment details = main.getSupportFragmentManager().findFragmentById(R.id.contentFragment);
        // Waits up to 10000 ms for the page's texts to include the tab label, which shows the
        // details fragment has built its view.
        assertTrue(AppHost.runUntil(() -> AppHost.texts(details.getView()).contains("Squad"), 10000));
        // a device selects the first tab added after clearAllTabs; Robolectric's TabHost leaves that to the caller
        ((TabHost) details.getView().findViewById(android.R.id.tabhost)).setCurrentTabByTag("squad");
        // Polls until the tab's child fragment exists and also has a list adapter; the fragment
        // can be found before its list is set, so both checks are needed.
        assertTrue(AppHost.runUntil(() -> details.getChildFragmentManager().findFragmentByTag("squad") != null
                && ((TeamSquadFragment) details.getChildFragmentManager().findFragmentByTag("squad")).getListAdapter() != null, 10000));
        assertEquals("Socceroos", AppHost.texts(details.getView()).get(0));
        assertTrue(AppHost.texts(details.getView()).contains("Squad"));
        ListAdapter squad = ((TeamSquadFragment) details.getChildFragmentManager().findFragmentByTag("squad")).getListAdapter();
        List<String> rows = rows(squad);
        // Order is checked through index positions: the goalkeeper before a defender, and a
        // midfielder before an attacker. The rows are used as the message so that a failure shows
        // the listed order.
        assertTrue(rows.toString(), rows.indexOf("Mathew Ryan") < rows.indexOf("Trent Sainsbury") && rows.indexOf("Aaron Mooy") < rows.indexOf("Tim Cahill"));
        assertTrue("the coach is not listed", !rows.contains("Ange Postecoglou"));
    }

    @Test
    public void aClubOpensItsSquadAndAPlayerHisProfileAndStatistics() throws Exception {
        final AcMain main = AppHost.start(AcMain.class, new Intent());
        AppHost.openPage(main, "Clubs");
        assertTrue(AppHost.runUntil(() -> AppHost.findText(main.getWindow().getDecorView(), "Sydney FC") != null, 10000));
        AppHost.clickText(main.getWindow().getDecorView(), "Sydney FC");
        // The club click is expected to start AcClubSquad, which is checked by type on the
        // activity that follow returns.
        final Activity club = AppHost.follow();
        assertTrue(club instanceof AcClubSquad);
        assertTrue(AppHost.runUntil(() -> AppHost.findText(club.getWindow().getDecorView(), "Sam FC") != null, 5000));
        AppHost.clickText(club.getWindow().getDecorView(), "Sam FC");
        final Activity player = AppHost.follow();
        assertTrue(player instanceof AcPlayerDetails);
        AppHost.runUntil(() -> true, 500);
        List<String> profile = AppHost.texts(player.getWindow().getDecorView());
        // The profile shows the shirt number in brackets and the height with its unit, here "(9)"
        // and "180 cm"; the texts are printed on failure.
        assertTrue(profile.toString(), profile.contains("Sam FC") && profile.contains("(9)") && profile.contains("180 cm"));

        TabHost tabs = (TabHost) player.findViewById(android.R.id.tabhost);
        // Tab index 1 is the statistics tab, and one of its values, "6", is polled for after the
        // switch.
        tabs.setCurrentTab(1);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(player.getWindow().getDecorView()).contains("6"), 5000));
    }

    @Test
    public void aSquadGroupsItsPlayersByPositionAndShirtNumber() throws Exception {
        TeamSquadList list = new Persister().read(TeamSquadList.class,
                new File(AppHost.SAMPLE_FEEDS, "feeds.example/soccer/get_squads?type=season&id=8796&detailed=yes&statistics=yes"));
        TeamSquad australia = list.getResults().get(0);
        // The sample squad yields one goalkeeper, two defenders, two midfielders and two
        // attackers.
        assertEquals(1, australia.getGoalkeepers().size());
        assertEquals(2, australia.getDefenders().size());
        // Within a position, players sort by shirt number, so the lowest number heads the
        // defenders.
        assertEquals("by shirt number", "Aziz Behich", australia.getDefenders().get(0).getFullName());
        assertEquals(2, australia.getMidfielders().size());
        // The attacker count stays at 2 only if the coach is not taken in as a player.
        assertEquals("the coach is no player", 2, australia.getAttackers().size());
    }

    @Test
    public void membersWithoutHeightOrShirtNumberLoadAndFollowTheNumberedPlayers() throws Exception {
        // Template for one defender: the %s slots take the id, the first name, optional height and
        // weight attributes, and an optional statistics element holding the shirt number.
        String person = "<person person_id=\"%s\" first_name=\"%s\" last_name=\"D\" type=\"player\" position=\"Defender\"%s>%s</person>";
        // Builds one team with defenders numbered 10, unnumbered and 5, plus a staff member; only
        // the three player-type persons appear among the defenders.
        TeamSquad squad = new Persister().read(TeamSquadList.class, "<gsmrs><team team_id=\"1\" club_name=\"A\">"
                + String.format(person, "1", "Ten", " height=\"180\" weight=\"80\"", "<statistics shirtnumber=\"10\"/>")
                + String.format(person, "2", "None", "", "")
                + String.format(person, "3", "Five", " height=\"170\" weight=\"70\"", "<statistics shirtnumber=\"5\"/>")
                + "<person person_id=\"4\" first_name=\"Staff\" last_name=\"S\" type=\"staff\"/></team></gsmrs>").getResults().get(0);
        List<String> defenders = new ArrayList<String>();
        for (TeamSquadPlayer defender : squad.getDefenders()) {
            defenders.add(defender.getFullName());
        }
        // Numbered players sort ascending, 5 before 10. The player with neither number nor height
        // still loads and comes last.
        assertEquals("[Five D, Ten D, None D]", defenders.toString());
        // handed over before the fragment has its view, as the squad page may do
        new TeamSquadFragment().setTeamSquad(squad);
    }
}
