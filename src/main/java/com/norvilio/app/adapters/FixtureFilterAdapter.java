/*
 * Lists the fixture competition filters for a popup menu and turns the chosen filter into the
 * fragment that shows its fixtures. Page ids come from the fixture_filters integer array, and
 * getItemName gives each one a label. The private getCompetitionId maps a page id to the
 * competition id that GApp.getSeasonId needs, and both fragment factories pass the resulting
 * season id on as a string. getPageId runs the same mapping backwards, so the two switches must be
 * changed together. LadderFilterAdapter reuses these ids and labels with its own array.
 */
package com.norvilio.app.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.norvilio.R;
import com.norvilio.app.fixtures.FixturesFragment;
import com.norvilio.app.fixtures.FixturesListFragment;
import com.norvilio.app.fixtures.HalFixturesFragment;
import com.norvilio.core.GApp;
import com.norvilio.core.ui.DataDrivenFragment;
import com.norvilio.core.ui.ListHolder;

public class FixtureFilterAdapter extends ListPopupAdapter {

	/**
	 * These ids are the values read from the resource arrays, not list positions.
	 * StatisticsFilterAdapter gives the same competitions different numbers from 11 on.
	 */
	public static final int PAGE_WORLD_CUP = 1;
	public static final int PAGE_ASIAN_CUP = 2;
	public static final int PAGE_WORLD_QUALIFICATION = 3;
	public static final int PAGE_ASIAN_QUALIFICATION = 4;
	public static final int PAGE_WORLD_FRIENDLIES = 5;
	public static final int PAGE_CLUB_FRIENDLIES = 6;
	public static final int PAGE_ALEAGUE = 7;
	public static final int PAGE_FFA_CUP = 8;
	public static final int PAGE_WLEAGUE = 9;
	public static final int PAGE_YLEAGUE = 10;
	public static final int PAGE_AFC_CHAMPIONS_LEAGUE = 11;
    public static final int PAGE_CONFEDERATIONS_CUP = 12;

	public FixtureFilterAdapter(Context context) {
		// The starting selection is read through the static getDefaultPage, because no instance
		// exists yet while the this(...) arguments are evaluated.
		this(context, R.layout.popup_list_item, getDefaultPage(), R.array.fixture_filters);
	}
	
	public FixtureFilterAdapter(Context context, int textViewResourceId, int selectedItem, int resId) {
		super(context, textViewResourceId, selectedItem, resId);
	}

	/* (non-Javadoc)
	 * @see com.norvilio.app.adapters.ListPopupAdapter#getItemName(int)
	 */
	@Override
	public String getItemName(int item) {
		// -1 marks no match, so any id without a case gets an empty label instead of a string
		// resource lookup.
		int resId = -1;
		switch (item) {
		case PAGE_WORLD_CUP:
			resId = R.string.world_cup;
			break;
		case PAGE_ASIAN_CUP:
			resId = R.string.asian_cup;
			break;
		case PAGE_WORLD_QUALIFICATION:
			resId = R.string.world_cup_qualification;
			break;
		case PAGE_WORLD_FRIENDLIES:
			resId = R.string.friendlies;
			break;
		case PAGE_ASIAN_QUALIFICATION:
			resId = R.string.asian_cup_qualification;
			break;
		case PAGE_CLUB_FRIENDLIES:
			resId = R.string.club_friendlies;
			break;
		case PAGE_ALEAGUE:
			resId = R.string.aleague;
			break;
		case PAGE_FFA_CUP:
			resId = R.string.ffa_cup;
			break;
		case PAGE_WLEAGUE:
			resId = R.string.wleague;
			break;
		case PAGE_YLEAGUE:
			resId = R.string.yleague;
			break;
		case PAGE_AFC_CHAMPIONS_LEAGUE:
			resId = R.string.afc_league;
			break;
        case PAGE_CONFEDERATIONS_CUP:
            resId = R.string.confederations_cup;
            break;
        }
		return resId > 0 ? context.getString(resId) : "";
	}
	
	/**
	 * Return default filter id according to default_fixture_filter resource value
	 */
	public static int getDefaultPage() {
		// Reads through the application singleton, so GApp.instance must already be set before an
		// adapter is built with this default.
		return GApp.instance.getResources().getInteger(R.integer.default_fixture_filter);
	}
	
	/**
	 * Returns 0 for a page id with no case, and that 0 goes to GApp.getSeasonId unchanged. For
	 * example, PAGE_ALEAGUE (7) gives 283.
	 */
	private static int getCompetitionId(int pageId) {
		int competitionId = 0;
		switch (pageId) {
		case PAGE_WORLD_CUP:
			competitionId = 72;
			break;
		case PAGE_ASIAN_CUP:
			competitionId = 250;
			break;
		case PAGE_ASIAN_QUALIFICATION:
			competitionId = 1060;
			break;
		case PAGE_CLUB_FRIENDLIES:
			competitionId = 732;
			break;
		case PAGE_WORLD_QUALIFICATION:
			competitionId = 229;
			break;
		case PAGE_WORLD_FRIENDLIES:
			competitionId = 430;
			break;
		case PAGE_AFC_CHAMPIONS_LEAGUE:
			competitionId = 251;
			break;
		case PAGE_ALEAGUE:
			competitionId = 283;
			break;
		case PAGE_FFA_CUP:
			competitionId = 1377;
			break;
		case PAGE_WLEAGUE:
			competitionId = 370;
			break;
		case PAGE_YLEAGUE:
			competitionId = 1080;
			break;
        case PAGE_CONFEDERATIONS_CUP:
            competitionId = 246;
            break;
		}
		return competitionId;
	}

	public static int getPageId(int competitionId) {
		// The inverse of getCompetitionId: 283 gives PAGE_ALEAGUE (7). A competition without a
		// case yields -1, which MenuAdapter.getDefaultFilterId takes as the cue to fall back to
		// the resource default.
		int pageId = -1;
		switch (competitionId) {
		case 72:
			pageId = PAGE_WORLD_CUP;
			break;
		case 250:
			pageId = PAGE_ASIAN_CUP;
			break;
		case 1060:
			pageId = PAGE_ASIAN_QUALIFICATION;
			break;
		case 229:
			pageId = PAGE_WORLD_QUALIFICATION;
			break;
        case 732:
            pageId = PAGE_CLUB_FRIENDLIES;
            break;
        case 430:
			pageId = PAGE_WORLD_FRIENDLIES;
            break;
		case 251:
			pageId = PAGE_AFC_CHAMPIONS_LEAGUE;
			break;
		case 283:
			pageId = PAGE_ALEAGUE;
			break;
		case 1377:
			pageId = PAGE_FFA_CUP;
			break;
		case 370:
			pageId = PAGE_WLEAGUE;
			break;
		case 1080:
			pageId = PAGE_YLEAGUE;
			break;
        case 246:
            pageId = PAGE_CONFEDERATIONS_CUP;
            break;
		}
		return pageId;
	}


	/**
	 * Return Fragment for Fixture Ladders
	 */
	public static Fragment getFixtureLaddersFragment(Context context, int filterId) {
		FixturesFragment fragment = new FixturesFragment();
        // The season id for the filter's competition is concatenated with an empty string to give
        // the String the fragment expects.
        fragment.setSeasonId(GApp.instance.getSeasonId(getCompetitionId(filterId)) + "");
		return fragment;
	}

    /**
     * Returns Fragment for Fixture Results
     */
    public static Fragment getFixtureResultsFragment(Context context, int filterId) {
        DataDrivenFragment fragment;

        // In the isHal branch the filter is not applied: HalFixturesFragment is built without a
        // season id.
        if (GApp.instance.isHal()) {
            fragment = new HalFixturesFragment();
        } else {
            FixturesListFragment fixturesFragment = new FixturesListFragment();
	        // Non-Hal results use SHOW_PULL_LIST and, as in the ladders fragment, the season of
	        // the filter's competition.
	        fixturesFragment.setListType(ListHolder.SHOW_PULL_LIST);
	        fixturesFragment.setSeasonId(GApp.instance.getSeasonId(getCompetitionId(filterId)) + "");
	        fragment = fixturesFragment;
	    }

        return fragment;
    }
}
