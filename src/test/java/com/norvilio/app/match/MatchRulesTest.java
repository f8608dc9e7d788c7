/*
 * Checks match rules that need no running screen: which tabs the match adapter offers for a parsed
 * match in each state, how parsed statistics are named and drawn in a row, and how a commentary
 * feed becomes minute-and-code events. Matches are built by parsing a small XML string with the
 * Simple XML Persister. Tab titles are read back from a MatchAdapter attached to a freshly set-up
 * activity's fragment manager.
 */
package com.norvilio.app.match;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrinex.core.opta.model.MatchDetail;
import com.fenrinex.core.opta.model.MatchStatistics;
import com.fenrinex.core.opta.model.OptaMatchComment;
import com.fenrinex.core.opta.model.OptaMatchComments;
import com.norvilio.AppHost;
import com.norvilio.R;
import com.norvilio.core.GApp;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.simpleframework.xml.core.Persister;

@RunWith(RobolectricTestRunner.class)
public class MatchRulesTest {

    /**
     * Builds a one-match feed whose kick-off is start, split into a UTC date and a UTC time so the
     * parsed match sees the same instant whatever the test machine's zone; only the first team's
     * id and the status vary, and the second team is fixed.
     */
    private static MatchDetail detail(String teamA, String status, long start) throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
        time.setTimeZone(TimeZone.getTimeZone("UTC"));
        return new Persister().read(MatchDetail.class, "<gsmrs><competition competition_id=\"229\" name=\"WCQ\"><season season_id=\"1\" name=\"S\"><round name=\"R\">"
                + "<match match_id=\"1\" date_utc=\"" + day.format(new Date(start)) + "\" time_utc=\"" + time.format(new Date(start)) + "\" status=\"" + status
                + "\" team_A_id=\"" + teamA + "\" team_A_name=\"A\" team_B_id=\"1012\" team_B_name=\"Saudi Arabia\"/></round></season></competition></gsmrs>");
    }

    private static List<String> tabs(MatchDetail detail) {
        // The adapter needs a fragment manager, so a throwaway activity is set up only to supply
        // one.
        MatchAdapter adapter = new MatchAdapter(GApp.instance, Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager());
        adapter.setMatch(detail);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(adapter.getPageTitle(i).toString());
        }
        return titles;
    }

    @Test
    public void theTabsFollowTheStateOfATeamMatch() throws Exception {
        long now = System.currentTimeMillis();
        // Offsets are in milliseconds from now: 86400000 is a day ago, 1800000 half an hour,
        // 7200000 two hours. A played match of team 1000 has no preview tab, and a playing one
        // also has no report or videos.
        assertEquals("[MATCH REPORT, LINE-UP, FULL COVERAGE, MATCH STATISTICS, VIDEOS]", tabs(detail("1000", "Played", now - 86400000L)).toString());
        assertEquals("[LINE-UP, FULL COVERAGE, MATCH STATISTICS]", tabs(detail("1000", "Playing", now - 1800000L)).toString());
        assertEquals("within the hour before kick-off", "[MATCH PREVIEW, LINE-UP]", tabs(detail("1000", "Fixture", now + 1800000L)).toString());
        // Two hours before kick-off is outside the hour, so only the preview is left.
        assertEquals("[MATCH PREVIEW]", tabs(detail("1000", "Fixture", now + 7200000L)).toString());
        assertEquals("a match without the team has every tab", "[MATCH PREVIEW, MATCH REPORT, LINE-UP, FULL COVERAGE, MATCH STATISTICS, VIDEOS]",
                tabs(detail("1010", "Played", now - 86400000L)).toString());
    }

    @Test
    public void statisticsAreNamedAndShownAsPercentagesWhenTheySumToAHundred() throws Exception {
        List<MatchStatistics> statistics = new Persister().read(MatchDetail.class,
                new File(AppHost.SAMPLE_FEEDS, "feeds.example/soccer/get_match_statistics_v2?id=3000")).getMatch().getStatistics();
        List<String> names = new ArrayList<String>();
        for (MatchStatistics statistic : statistics) {
            names.add(statistic.getName(GApp.instance.getResources()));
        }
        assertEquals("[Possession, Shots on target, Corners, Fouls, Yellow card, Red card]", names.toString());

        View row = LayoutInflater.from(GApp.instance).inflate(R.layout.match_statistic_view, null);
        MatchStatisticsViewHolder holder = new MatchStatisticsViewHolder(GApp.instance, row);
        // Possession is the first statistic: the home text reads 58% while the left frame's layout
        // weight is set to 42.
        holder.bindData(statistics.get(0), false);
        assertEquals("58%", ((TextView) row.findViewById(R.id.txtHomeTeamValue)).getText().toString());
        assertEquals(42f, ((LinearLayout.LayoutParams) row.findViewById(R.id.leftValueFrame).getLayoutParams()).weight, 0);
        holder.bindData(statistics.get(1), false);
        // The second statistic's home value shows as a bare 7, with no percent sign.
        assertEquals("7", ((TextView) row.findViewById(R.id.txtHomeTeamValue)).getText().toString());
        holder.bindData(statistics.get(5), false);
        assertEquals("no cards split the bar evenly", 1f, ((LinearLayout.LayoutParams) row.findViewById(R.id.rightValueFrame).getLayoutParams()).weight, 0);
    }

    @Test
    public void commentaryMessagesBecomeMatchEventsWithTheirMinute() throws Exception {
        List<OptaMatchComment> comments = new Persister().read(OptaMatchComments.class,
                new File(AppHost.SAMPLE_FEEDS, "feeds.example/optalivecoverage/gameId/3000")).getResults();
        List<String> codes = new ArrayList<String>();
        for (OptaMatchComment comment : comments) {
            codes.add(comment.getMinute() + " " + comment.getCode());
        }
        // Comments come out in feed order, latest minute first, and a code may hold a space, as
        // the minute-90 entry's two-word code does.
        assertEquals("[90 end 2, 78 G, 70 SO, 70 SI, 42 G, 30 YC, 23 G]", codes.toString());
        // A commentary element with no messages parses to a count of zero rather than failing.
        assertEquals(0, new Persister().read(OptaMatchComments.class, "<Commentary/>").getCount());
    }
}
