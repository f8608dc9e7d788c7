/*
 * Lists videos for a competition and team. It asks the manager for data, then builds or reuses a
 * VideoListAdapter from each result. load starts a request, and loadCompleted sends errors to the
 * list holder and VideoList results to processMediaLoaded. That method rebuilds the adapter and
 * replaces its next-page listener, so each scroll to the footer asks for the page after the latest
 * list. setCompetitionId and setTeamId need to be called before load, because load reads both
 * fields as they stand.
 */
package com.norvilio.app.video;

import android.view.View;

import com.norvilio.R;
import com.norvilio.app.model.VideoList;
import com.norvilio.core.ui.DataDrivenListFragment;
import com.fenrinex.core.load.model.LoadCommand;

public class VideoListFragment extends DataDrivenListFragment {

    private String competitionId;
    private String teamId;

    @Override
    protected void initView() {
        super.initView();

        listHolder.setDividerHeight(0);
        listHolder.setCacheColorHint(getResources().getColor(R.color.bg_color));
    }
    
    @Override
	public void load(boolean reload) {
    	// The full loading indicator shows only on the first load; reloads rely on the refresh
    	// state.
    	if (firstLoad) {
    		listHolder.startLoading();
		}
    	listHolder.setEmptyMessage(getString(R.string.no_match_clips));
    	// The empty message is set but hidden until a result or an error decides whether it
    	// applies.
    	listHolder.showEmptyMessage(false);
		getManager().loadVideos(competitionId, teamId, reload);
	}
	
	@Override
	public void loadCompleted(LoadCommand<?> cmd) {
		if (cmd.isError()) {
			listHolder.finishLoading();
            listHolder.stopRefreshing();
            // Only network errors replace the empty message text; other errors keep the no-clips
            // message.
            if (cmd.isNetworkError()) {
            	listHolder.setEmptyMessage(cmd.getError());
            }
		} else if (cmd.getResult() instanceof VideoList) {
			processMediaLoaded((VideoList)cmd.getResult());
		}
	}
	
	private void processMediaLoaded(VideoList videoList) {
		
		if (listHolder.isLoading() || !listHolder.isListVisible()) {
            listHolder.finishLoading();
        }
        listHolder.stopRefreshing();
        
        if (videoList != null && !videoList.isEmpty()) {
            listHolder.txtEmptyHint.setVisibility(View.GONE);
        }

        VideoListAdapter adapter = (VideoListAdapter)listHolder.getAdapter();

        if (adapter == null) {
            adapter = new VideoListAdapter(getActivity());
        }
        // The count is taken before buildData so the holder can be told how many rows existed
        // before the change.
        int oldCount = adapter.getCount();
        adapter.buildData(videoList);
        
        // Replaced on every result, so loadNext always captures the most recent videoList.
        adapter.listener = new VideoListAdapter.Listener() {
            
            @Override
            public void loadNext() {
                getManager().loadNextVideos(videoList);
            }
        };
        
        // Clearing first means the adapter is the only scroll listener after each load.
        listHolder.setOnScrollListener(null);
        listHolder.setOnScrollListener(adapter);
        
        if (listHolder.getAdapter() == null) {
            listHolder.setAdapter(adapter);
        } else {
            listHolder.notifyDataSetChanged(oldCount);
        }
	}
	
	public String getCompetitionId() {
		return competitionId;
	}

	public void setCompetitionId(String competitionId) {
		this.competitionId = competitionId;
	}

	public String getTeamId() {
		return teamId;
	}

	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}
	
}
