/*
 * Builds the tablet header: the top video on the left with weight 2, and two rows of columnCount -
 * 2 cells on the right. This makes the top video as wide as two grid columns. With columnCount 4,
 * both sides weigh 2 and each row holds 2 cells. bind fills the top cell and both rows only when
 * all three inputs are non-null.
 */
package com.norvilio.app.video;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.norvilio.R;
import com.norvilio.app.model.Video;
import com.norvilio.core.ui.BaseListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class VideoRowHeaderViewHolder extends BaseListAdapter.ViewHolder {

    private VideoTopListViewHolder topVideoHolder;
    private VideoRowViewHolder rowHolder1;
    private VideoRowViewHolder rowHolder2;

    public VideoRowHeaderViewHolder(Context context, View view, int columnCount) {

    	View topView = view.findViewById(R.id.topView);
    	View rowsView = view.findViewById(R.id.rowsView);

    	View rowView1 = view.findViewById(R.id.row1);
    	View rowView2 = view.findViewById(R.id.row2);

    	((LinearLayout.LayoutParams)topView.getLayoutParams()).weight = 2;
    	((LinearLayout.LayoutParams)rowsView.getLayoutParams()).weight = columnCount - 2;

    	topVideoHolder = new VideoTopListViewHolder(context, topView);
    	
    	// Drops the rows' left and right padding but keeps top and bottom, since each cell adds
    	// its own side padding.
    	rowView1.setPadding(0, rowView1.getPaddingTop(), 0, rowView1.getPaddingBottom());
    	rowView2.setPadding(0, rowView2.getPaddingTop(), 0, rowView2.getPaddingBottom());

    	rowHolder1 = new VideoRowViewHolder(context, rowView1, columnCount - 2);
    	rowHolder2 = new VideoRowViewHolder(context, rowView2, columnCount - 2);
    }

    public void bind(final Video topVideo, final List<Video> rowVideos1, final List<Video> rowVideos2, 
    		final ImageLoader imageLoader, final VideoListViewHolder.Listener listener) {

        // The adapter passes empty lists, not null, when the header rows are unused. In that case
        // the row holders hide every cell and the top video still shows.
        if (topVideo != null && rowVideos1 != null && rowVideos2 != null) {
        	
	    	topVideoHolder.bind(topVideo, imageLoader, listener);
	    	
	    	rowHolder1.bind(rowVideos1, imageLoader, listener);
	    	rowHolder2.bind(rowVideos2, imageLoader, listener);
        }
    }
}
