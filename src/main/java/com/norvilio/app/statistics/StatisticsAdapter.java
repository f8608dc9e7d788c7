/*
 * Supplies the two pages of the statistics pager: team statistics and individual player
 * statistics. The pages list maps each position to a page constant. getItem builds a new fragment
 * for that page with the current competition id and pull-list mode. getPageTitle uppercases the
 * matching title with the app locale. setCompetitionId must run before the pager requests items,
 * because each fragment receives the id only when it is created.
 */
package com.norvilio.app.statistics;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norvilio.R;
import com.norvilio.app.fragments.DummyFragment;
import com.norvilio.core.GApp;
import com.norvilio.core.ui.ListHolder;

import java.util.ArrayList;
import java.util.List;

public class StatisticsAdapter extends FragmentPagerAdapter {
    public static final int PAGE_TEAMS_STATISTICS = 1;
    public static final int PAGE_INDIVIDUAL_STATISTICS = 2;

    /**
     * Copied into each fragment by getItem; a later change does not reach fragments already
     * created.
     */
    private String competitionId;

    private final Context context;

    /**
     * Position order of the pages: position 0 is teams and position 1 is players.
     */
    private final List<Integer> pages = new ArrayList<Integer>();

    public StatisticsAdapter(Context context, FragmentManager fm) {
        super(fm);

        this.context = context;

        pages.add(PAGE_TEAMS_STATISTICS);
        pages.add(PAGE_INDIVIDUAL_STATISTICS);
    }

    public void setCompetitionId(String competitionId) {
        this.competitionId = competitionId;
    }

    @Override
    public Fragment getItem(int position) {
        int page = getPage(position);
        // Returned for any page value that has no case below.
        Fragment fragment = new DummyFragment();

        switch (page) {
            case PAGE_TEAMS_STATISTICS:
                // The isHal variant uses HalTeamStatisticsFragment, and the break inside the if
                // skips the standard team fragment.
                if (GApp.instance.isHal()) {
                    HalTeamStatisticsFragment halFragment = new HalTeamStatisticsFragment();
                    halFragment.setCompetitionId(competitionId);
                    halFragment.setListType(ListHolder.SHOW_PULL_LIST);
                    fragment = halFragment;
                    break;
                }
                TeamStatisticsFragment teamsFragment = new TeamStatisticsFragment();
                teamsFragment.setCompetitionId(competitionId);
                teamsFragment.setListType(ListHolder.SHOW_PULL_LIST);
                fragment = teamsFragment;
                break;
            case PAGE_INDIVIDUAL_STATISTICS:
                PlayersStatisticsFragment playersFragment = new PlayersStatisticsFragment();
                playersFragment.setCompetitionId(competitionId);
                playersFragment.setListType(ListHolder.SHOW_PULL_LIST);
                fragment = playersFragment;
                break;
            default:
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        int page = getPage(position);
        int resId = -1;
        switch (page) {
            case PAGE_TEAMS_STATISTICS:
                resId = R.string.team_statistics;
                break;
            case PAGE_INDIVIDUAL_STATISTICS:
                resId = R.string.player_statistics;
                break;
            default:
                break;
        }
        return context.getString(resId).toUpperCase(GApp.instance.getLocale());
    }

    private int getPage(int position) {
        // A position past the end maps to 0, which matches no page constant, so getItem returns a
        // DummyFragment.
        return pages.size() <= position ? 0 : pages.get(position);
    }
}
