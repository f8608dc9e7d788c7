/*
 * A video filter popup: its items come from video_tabs and its first selection from
 * default_video_filter. getFragment builds a VideoListFragment scoped either to the team id
 * resource or to a competition id string.
 */
package com.norvilio.app.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.norvilio.R;
import com.norvilio.app.video.VideoListFragment;
import com.norvilio.core.GApp;
import com.norvilio.core.ui.ListHolder;

/**
 * Class contains list of Video filters.
 * 
 */
public class VideoFilterAdapter extends ListPopupAdapter {
	public static final int PAGE_SOCCEROOS_VIDEO = 1;
	public static final int PAGE_TEAM_VIDEO = 2;
	public static final int PAGE_WORLD_CUP_VIDEO = 3;
	public static final int PAGE_ASIAN_CUP_VIDEO = 4;
	public static final int PAGE_FFA_VIDEO = 5;
		
	public VideoFilterAdapter(Context context) {
		super(context, R.layout.popup_list_item, getDefaultPage(), R.array.video_tabs);
	}
	
	/**
	 * Return default filter id according to default_video_filter resource value
	 */
	public static int getDefaultPage() {
		return GApp.instance.getResources().getInteger(R.integer.default_video_filter);
	}
	
	@Override
	public String getItemName(int item) {
		int resId = -1;
		
		switch (item) {
		case PAGE_SOCCEROOS_VIDEO:
			resId = R.string.socceroos_videos;
			break;
		case PAGE_TEAM_VIDEO:
			resId = R.string.club_videos;
			break;
		case PAGE_WORLD_CUP_VIDEO:
			resId = R.string.world_cup_videos;
			break;
		case PAGE_ASIAN_CUP_VIDEO:
			resId = R.string.asian_cup_videos;
			break;
		case PAGE_FFA_VIDEO:
			resId = R.string.news_highlights;
			break;
		}
		return resId > 0 ? context.getString(resId) : "";
	}
	
	
	public static Fragment getFragment(final Context context, final int filterId) {
		// Every filter gets a SHOW_PULL_LIST list. PAGE_TEAM_VIDEO and unknown ids have no case,
		// so they get neither a team id nor a competition id.
		VideoListFragment fragment = new VideoListFragment();
		fragment.setListType(ListHolder.SHOW_PULL_LIST);
		String teamId = context.getString(R.string.gsm_team_id);
		
		switch (filterId) {
		case PAGE_SOCCEROOS_VIDEO:
			fragment.setTeamId(teamId);
			break;
		case PAGE_WORLD_CUP_VIDEO:
			// "72" and "250" match the ids FixtureFilterAdapter gives PAGE_WORLD_CUP and
			// PAGE_ASIAN_CUP.
			fragment.setCompetitionId("72");
			break;
		case PAGE_ASIAN_CUP_VIDEO:
			fragment.setCompetitionId("250");
			break;
		case PAGE_FFA_VIDEO:
			// In Hal mode this filter shows competition "283", the id FixtureFilterAdapter maps to
			// PAGE_ALEAGUE. Otherwise it shows the same team videos as PAGE_SOCCEROOS_VIDEO.
			if (GApp.instance.isHal())
				fragment.setCompetitionId("283");
			else
				fragment.setTeamId(teamId);
		}
		
		return fragment;
	}

}
