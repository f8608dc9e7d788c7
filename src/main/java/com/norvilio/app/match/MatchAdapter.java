/*
 * Drives the tab pager of a match screen. setMatch chooses an integer-array resource of page codes
 * from two things: whether the match involves the app's own team (or the app is a Hal build), and
 * whether the match is finished, live or about to start. It then stores those codes in pages. Each
 * pager position is mapped to its page code through getPage, and getItem and getPageTitle switch
 * on that code to build a fragment and an upper-cased title. Until setMatch receives a usable
 * match, pages is empty and the pager shows no tabs.
 */
package com.norvilio.app.match;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norvilio.R;
import com.norvilio.app.fragments.DummyFragment;
import com.norvilio.core.AppSettings;
import com.norvilio.core.GApp;
import com.norvilio.core.ui.ListHolder;
import com.fenrinex.core.opta.model.Match;
import com.fenrinex.core.opta.model.MatchDetail;

import java.util.ArrayList;
import java.util.List;

public class MatchAdapter extends FragmentPagerAdapter {

    /**
     * The PAGE_ values are the codes stored in the tab arrays, not pager positions; pages maps one
     * to the other.
     */
    public static final int PAGE_LINE_UP = 2;
    public static final int PAGE_PREVIEW = 0;

    public static final int PAGE_REPORT = 1;
    public static final int PAGE_FULL_COVERAGE = 3;
    public static final int PAGE_STATISTICS = 4;
    public static final int PAGE_VIDEOS = 5;
    private final Context context;

    /**
     * Position-to-page-code list, filled only by setMatch.
     */
    private final List<Integer> pages = new ArrayList<Integer>();
    private Match match;

    public MatchAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    /**
     * A null detail or a detail with no match is ignored, so the previous match and tabs stay in
     * place.
     */
    public void setMatch(MatchDetail match) {
        if (match != null && match.getMatch() != null) {
            this.match = match.getMatch();

            // The app's team id comes from a string resource and is compared with both team ids
            // ignoring case; if either team is missing the match counts as not involving the own
            // team.
            final String ownTeamId = context.getString(R.string.gsm_team_id);
            boolean isOwnTeam = this.match.getHomeTeam() != null && this.match.getAwayTeam() != null
                    && (ownTeamId.equalsIgnoreCase(this.match.getHomeTeam().getId())
                    || ownTeamId.equalsIgnoreCase(this.match.getAwayTeam().getId()));

            // In the Hal build every match is treated as involving the own team, so it always gets
            // the state-dependent tabs.
            if (isOwnTeam || GApp.instance.isHal()) {
                isOwnTeam = true;
            } else {
                isOwnTeam = false;
            }

            // Matches not involving the own team keep match_tabs whatever their state.
            int resId = R.array.match_tabs;
            if (isOwnTeam) {
                // The order of checks matters: finished wins over live, and only a match that is
                // neither looks at its start time.
                if (this.match.isFinished()) {
                    resId = R.array.report_match_tabs;
                } else if (this.match.isLive()) {
                    resId = R.array.live_match_tabs;
                } else {
                    // Example: kick-off in 30 minutes gives 30 minutes' worth of time, below the
                    // threshold, so preview_match_tabs is used; kick-off in two hours gives
                    // only_preview_match_tabs. A start time already passed gives a negative value
                    // and also picks preview_match_tabs.
                    long timeToMatch = this.match.getStartTime() - System.currentTimeMillis();


                    if (timeToMatch < AppSettings.MINUTE*60) {//an hour
                        resId = R.array.preview_match_tabs;
                    } else {
                        resId = R.array.only_preview_match_tabs;
                    }
                }
            }

            // Cleared first so a second setMatch replaces the tabs instead of appending to them.
            pages.clear();
            for (int i : context.getResources().getIntArray(resId)) {
                pages.add(i);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public Fragment getItem(int i) {
        int page = getPage(i);
        Fragment fr = new DummyFragment();
        switch (page) {
            // Preview and report both use MatchReportFragment and differ only in the isReport
            // flag.
            case PAGE_PREVIEW:
                MatchReportFragment reportFragment = new MatchReportFragment();
                reportFragment.setMatch(match);
                reportFragment.setIsReport(false);
                fr = reportFragment;
                break;
            case PAGE_REPORT:
                reportFragment = new MatchReportFragment();
                reportFragment.setMatch(match);
                reportFragment.setIsReport(true);
                fr = reportFragment;
                break;
            case PAGE_LINE_UP:
                MatchLineupsFragment lineupsFragment = new MatchLineupsFragment();
                lineupsFragment.setListType(ListHolder.SHOW_PULL_LIST);
                lineupsFragment.setMatch(match);
                fr = lineupsFragment;
                break;
            case PAGE_FULL_COVERAGE:
                MatchCommentsFragment commentsFragment = new MatchCommentsFragment();
                commentsFragment.setListType(ListHolder.SHOW_PULL_LIST);
                commentsFragment.setMatch(match);
                fr = commentsFragment;
                break;
            case PAGE_STATISTICS:
                MatchStatisticsFragment statisticsFragment = new MatchStatisticsFragment();
                statisticsFragment.setListType(ListHolder.SHOW_PULL_LIST);
                statisticsFragment.setMatch(match);
                fr = statisticsFragment;
                break;

            case PAGE_VIDEOS:
                MatchVideosFragment videosFragment = new MatchVideosFragment();
                videosFragment.setListType(ListHolder.SHOW_PULL_LIST);
                videosFragment.setMatch(match);
                fr = videosFragment;
                break;
        }
        return fr;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    /**
     * Page fragments are kept under their page, not their position, so when the tab set changes
     * each title gets its own page.
     */
    @Override
    public long getItemId(int position) {
        return getPage(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every fragment is reported as gone after notifyDataSetChanged, so the pager asks getItem
        // again and new fragments get the new match.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        int page = getPage(i);
        // An unknown page code keeps -1 and gets an empty title; known titles are upper-cased with
        // the app's locale.
        int resId = -1;
        switch (page) {
            case PAGE_PREVIEW:
                resId = R.string.match_preview;
                break;
            case PAGE_REPORT:
                resId = R.string.match_report;
                break;
            case PAGE_LINE_UP:
                resId = R.string.match_line_up;
                break;
            case PAGE_FULL_COVERAGE:
                resId = R.string.match_full_coverage;
                break;
            case PAGE_STATISTICS:
                resId = R.string.match_statistics;
                break;
            case PAGE_VIDEOS:
                resId = R.string.videos;
                break;
        }
        return resId > 0 ? context.getString(resId).toUpperCase(GApp.instance.getLocale()) : "";
    }

    private int getPage(int position) {
        // Positions past the end map to code 0, PAGE_PREVIEW; for example, getPage(3) with two
        // pages returns 0.
        return pages.size() <= position ? 0 : pages.get(position);
    }

    /**
     * Returns the first position holding the page code, or 0 if the code is absent, which cannot
     * be told apart from a match at position 0.
     */
    public int getPositionByPage(int page) {
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i) == page) {
                return  i;
            }
        }
        return 0;

    }

}
