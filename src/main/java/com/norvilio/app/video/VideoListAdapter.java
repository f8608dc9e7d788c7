/*
 * Turns a loaded VideoList into list sections and opens the player when a cell is clicked.
 * buildData sorts a copy of the results and takes the first as topVideo. On phones, the rest form
 * one section of single-video items. On tablets, up to (columnCount - 2) * 2 videos fill two
 * header rows beside the top video, and the rest are cut into rows of columnCount. A footer
 * section is added when another page exists. getView asks the listener for that page when the
 * footer view comes back.
 */
package com.norvilio.app.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.norvilio.R;
import com.norvilio.app.model.Video;
import com.norvilio.app.model.VideoComparator;
import com.norvilio.app.model.VideoList;
import com.norvilio.core.GApp;
import com.norvilio.core.ui.ImageListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VideoListAdapter extends ImageListAdapter implements VideoListViewHolder.Listener {
    
	private static final int SECTION_ITEMS = 0;
	private static final int SECTION_ROW_ITEMS = 1;
	private static final int SECTION_LOAD_NEXT = 2;
	
    /**
     * Implemented by the owner to fetch the next page when the loading footer is shown.
     */
    public interface Listener {
        void loadNext();
    }
	private final Activity activity;
    
	/**
	 * Shown as the section header in both phone and tablet layouts; holds the first video after
	 * sorting.
	 */
	private Video topVideo; 
	private List<Video> rowVideos1 = new ArrayList<Video>();
	private List<Video> rowVideos2 = new ArrayList<Video>();

	/**
	 * Defaults to 4 until buildData reads the grid_column_count resource.
	 */
	private int columnCount = 4;
	
    public Listener listener;

    public VideoListAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void buildData(VideoList data) {
    	
        items.clear();
        
        if (data != null && !data.isEmpty()) {
        	
        	// Read only when there is data, so an empty list keeps the previous value.
        	columnCount = getContext().getResources().getInteger(R.integer.grid_column_count);
            
            // Sorting a copy leaves the VideoList's own result order untouched.
            List<Video> c = new ArrayList<Video>(data.getResults());
            
            Collections.sort(c, new VideoComparator());
            
            //первое видео - главное
            topVideo = c.get(0);
            
            // The removed video is element 0, so every later index refers to the non-top videos.
            c.remove(topVideo);
            
            if (!GApp.instance.isTablet()) {
                addItem(SECTION_ITEMS, c);
            } else {
            	
            	//размещаем первые видео в двух рядах заголовка
            	int max = (columnCount - 2) * 2;
            	
            	// If fewer videos than max are left, the header rows are emptied and every remaining
            	// video goes into the grid.
            	rowVideos1 = new ArrayList<Video>();
            	rowVideos2 = new ArrayList<Video>();
            	// Worked example: with columnCount 4, max is 4. With 9 videos left, rowVideos1 and
            	// rowVideos2 get 2 each and 5 remain for the grid.
            	if (max <= c.size()) {
            		List<Video> list = c.subList(0, max);
            		
            		// Copied into new lists because subList views of c become unusable once c is
            		// changed structurally below.
            		rowVideos1 = new ArrayList<Video>(list.subList(0, max / 2));
            		rowVideos2 = new ArrayList<Video>(list.subList(max / 2, max));            	
	            	
		        	// Removing index 0 max times drops exactly the videos now shown in the header
		        	// rows.
		        	for(int i = 0; i < max; i++) {
		        		c.remove(0);
		        	}
            	}
            	
            	List<List<Video>> rows = new ArrayList<List<Video>>();
            	List<Video> row = new ArrayList<Video>();
            	
                // index is 1-based, so index == c.size() marks the last video. Continuing the
                // example, the 5 remaining videos give the rows [4] and [1]. When the count is an
                // exact multiple of columnCount, the last row is added by the size check, so no
                // empty row appears. An empty c yields no rows.
                int index = 1;
                
            	for(Video video: c) {
            		row.add(video);
            		
            		if (row.size() == columnCount) {
            			rows.add(row);
            			row = new ArrayList<Video>(columnCount);
            		} else if (index == c.size()) {
            			rows.add(row);
            		}
            		
            		index++;
            	}
            	
            	addItem(SECTION_ROW_ITEMS, rows);
            }
            
            //если есть следующая страница - добавляем подгрузчик
	        if (!data.isEmpty() && data.isNextPageAvailable()) {
	            // The footer section carries no videos; it exists only to show the loading view.
	            addItem(SECTION_LOAD_NEXT, new ArrayList<Video>());
	        }
        }
    }

    @Override
    protected ViewHolder createSection(View view, int section) {
    	ViewHolder viewHolder = null;
    	// The section type is one of the three SECTION constants. The footer gets a bare
    	// ViewHolder with nothing to bind.
    	switch((Integer)getSection(section)){
	    	case SECTION_LOAD_NEXT: {
	    		viewHolder = new ViewHolder();
	    		break;
	    	}	    	
	    	case SECTION_ITEMS: 
	    		viewHolder = new VideoTopListViewHolder(getContext(), view); 
	        break;
	    	case SECTION_ROW_ITEMS:
	    		viewHolder = new VideoRowHeaderViewHolder(getContext(), view, columnCount); 
	        break;
    	}
        return viewHolder;
    }

    @Override
    protected ViewHolder createItem(View view, int section, int item) {
    	
		int sectionType = (Integer)getSection(section);
    	if (SECTION_ITEMS == sectionType) {
    		return new VideoListViewHolder(getContext(), view);
    	} else if (SECTION_ROW_ITEMS == sectionType) {
    		return new VideoRowViewHolder(getContext(), view, columnCount);
    	}
    	// The footer section has no items, so it needs no item holder.
    	return null;
    }

    @Override
    protected void bindSection(ViewHolder viewHolder, int section) {
    	int sectionType = (Integer)getSection(section);
    	if (SECTION_ITEMS == sectionType) {
    		VideoTopListViewHolder holder = (VideoTopListViewHolder) viewHolder;
    		// The phone section header always shows topVideo, whatever the section holds.
    		holder.bind((Video) topVideo, imageLoader, this);    		
    	} else if (SECTION_ROW_ITEMS == sectionType) {
    		VideoRowHeaderViewHolder holder = (VideoRowHeaderViewHolder) viewHolder;
    		holder.bind(topVideo, rowVideos1, rowVideos2, imageLoader, this);
    	}
    }

    @Override
    protected void bindItem(ViewHolder viewHolder, int section, int item) {
    	int sectionType = (Integer)getSection(section);
    	if ((Integer)getSection(section) == SECTION_ITEMS) {
    		VideoListViewHolder holder = (VideoListViewHolder) viewHolder;
    		// holder.data is a single Video in the phone section and a List<Video> row in the
    		// tablet section, which matches what buildData passed to addItem.
    		holder.bind((Video) holder.data, imageLoader, this);    		
    	} else if (SECTION_ROW_ITEMS == sectionType) {
    		VideoRowViewHolder holder = (VideoRowViewHolder) viewHolder;
    		holder.bind((List<Video>) holder.data, imageLoader, this);
    	}
    }
    
    @Override
    protected int getViewTypeCount(int section) {
        switch ((Integer) getSection(section)) {
        	case SECTION_LOAD_NEXT:
        		return 1; 
        	case SECTION_ITEMS:
        	case SECTION_ROW_ITEMS:
        		// Sections with items use two view types, one for the header and one for the
        		// items.
        		return 2; 
        }
        return 1;
    }

    @Override
    protected int getSectionViewId(int section) {
    	switch ((Integer) getSection(section)) {
	    	case SECTION_LOAD_NEXT: 
	    		return R.layout.loading_items_footer;
	    	case SECTION_ITEMS:
	    		return R.layout.video_top_list_item;
	    	case SECTION_ROW_ITEMS:
	    		return R.layout.video_header;
	    	}
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    { 
        View v = super.getView(position, convertView, parent);
        // When the view's id equals the footer layout value, loadNext runs each time that view is
        // returned, so the listener may be called more than once for the same page.
        if (v != null && v.getId() == R.layout.loading_items_footer) {
            if (listener != null) {
	        	listener.loadNext();
            }
        }
        return v;
    }
    
    @Override
    protected int getItemViewId(int section, int item) {
    	
    	// The item layout depends only on the device type, not on the section.
    	return GApp.instance.isTablet() ? 
    			R.layout.video_row_items : R.layout.video_list_item;
    }
    
    @Override
	public void itemClick(Video data) {
		// A click is ignored unless both the video and its id are non-null. The title is passed as
		// it is, so it may be null.
		if (data == null) {
			return ;
		}
		
		final String videoId = data.getId();
		if (videoId == null) {
			return ;
		}

	    Bundle b = new Bundle();
		b.putString(BrightcoveVideoActivity.VIDEO_ID, videoId);
		b.putString(BrightcoveVideoActivity.VIDEO_TITLE, data.getTitle());
		
		Intent intent = new Intent(activity, BrightcoveVideoActivity.class);
		intent.putExtras(b);
		activity.startActivity(intent);
	}
}
