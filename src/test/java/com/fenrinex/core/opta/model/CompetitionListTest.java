/*
 * Checks that parsing a seasons feed with the XML persister also stores its competitions in the
 * database, and that a feed with a bad competition leaves the stored ones as they were.
 */
package com.fenrinex.core.opta.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.activeandroid.query.Select;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simpleframework.xml.core.Persister;

@RunWith(RobolectricTestRunner.class)
public class CompetitionListTest {

    /**
     * Two competitions: 283 with seasons 11000 and 12000, and 1377 with the single season 12100.
     */
    private static final String SEASONS = "<gsmrs>"
            + "<competition competition_id=\"283\" name=\"A-League\">"
            + "<season season_id=\"11000\" name=\"2015/2016\"/><season season_id=\"12000\" name=\"2016/2017\"/></competition>"
            + "<competition competition_id=\"1377\" name=\"FFA Cup\"><season season_id=\"12100\" name=\"2016\"/></competition>"
            + "</gsmrs>";

    @Test
    public void parsedCompetitionsAreStoredWithTheirLatestSeason() throws Exception {
        // The feed is read twice, yet two competitions are stored, so each download replaces the
        // stored set instead of adding to it.
        new Persister().read(CompetitionList.class, SEASONS);
        new Persister().read(CompetitionList.class, SEASONS);

        List<Competition> stored = CompetitionList.loadFromDatabase();
        assertEquals("a new download replaces the stored competitions", 2, stored.size());
        assertEquals(283, stored.get(0).competitionId);
        // The stored name for 283 is expected to differ from the feed's name attribute.
        assertEquals("Hyundai A-League", stored.get(0).name);
        // Of 283's two seasons, 12000 named 2016/2017 is the one kept.
        assertEquals(12000, stored.get(0).season.seasonId);
        assertEquals("2016/2017", stored.get(0).season.name);
        assertEquals(12100, stored.get(1).season.seasonId);
    }

    @Test
    public void aCompetitionWithoutSeasonRollsTheWholeDownloadBack() throws Exception {
        new Persister().read(CompetitionList.class, SEASONS);
        // Competition 2 has no season, so nothing of this second feed is stored, not even
        // competition 1, and the two from the first read remain.
        new Persister().read(CompetitionList.class, "<gsmrs><competition competition_id=\"1\" name=\"A\"><season season_id=\"5\" name=\"S\"/></competition>"
                + "<competition competition_id=\"2\" name=\"B\"/></gsmrs>");
        assertEquals("the stored competitions stay", 2, CompetitionList.loadFromDatabase().size());
        assertNull(new Select().from(OptaTeamSquadPlayer.class).where("OptaId = ?", "x").executeSingle());
    }
}
