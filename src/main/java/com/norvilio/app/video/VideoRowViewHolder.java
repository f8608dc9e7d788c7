/*
 * Builds one grid row by inflating columnCount video cells into the given view. Each cell gets
 * equal weight and 5dp side padding. bind fills the cells left to right and hides the leftover
 * ones.
 */
package com.norvilio.app.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norvilio.R;
import com.norvilio.app.model.Video;
import com.norvilio.core.ui.BaseListAdapter;
import com.norvilio.core.utils.UIUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class VideoRowViewHolder extends BaseListAdapter.ViewHolder {

	private final List<VideoListViewHolder> holders;
	
    public VideoRowViewHolder(Context context, View view, int columnCount) {
    	// Stays empty when the view is not a ViewGroup, and bind then changes nothing.
    	holders = new ArrayList<VideoListViewHolder>(columnCount);
    	
    	if (view instanceof ViewGroup) {
    		ViewGroup parent = (ViewGroup) view;
    	
	    	for(int i = 0; i < columnCount; i++) {
	    		
	    		View v = LayoutInflater.from(context).inflate(R.layout.video_list_item, null);
	    		VideoListViewHolder holder = new VideoListViewHolder(context, v);
	    		holders.add(holder);
	    		
	    		// Converts 5dp to pixels for the cell's side padding.
	    		int frameMargin = (int) UIUtils.dipToPixels(context, 5);
	    		
	    		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					    	    LinearLayout.LayoutParams.MATCH_PARENT,
					    	    LinearLayout.LayoutParams.WRAP_CONTENT
				);
	    		// Equal weights give every cell the same width, including hidden ones.
	    		params.weight = 1;

	    		v.setPadding(frameMargin, 0, frameMargin, 0);
	    		v.setLayoutParams(params);
	    		parent.addView(v);
	    	}
    	}
    }

    public void bind(final List<Video> data, final ImageLoader imageLoader, final VideoListViewHolder.Listener listener) {

        if (data != null) {
        	int index = 0;
        	for(VideoListViewHolder holder: holders) {
        		if (data.size() > index) {
        			holder.bind(data.get(index), imageLoader, listener);
        			index++;
        		} else {
        			// Binding null hides the cell but keeps its space. For example, a last row of
        			// 1 video in 4 columns keeps three invisible cells, so the visible cell has
        			// the same width as the others. The null loader and listener are not used on
        			// that path.
        			holder.bind(null, null, null);
        		}
        	}
        }
    }
}
