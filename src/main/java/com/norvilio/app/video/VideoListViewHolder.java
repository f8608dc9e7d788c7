/*
 * Binds one Video into a list cell: date and duration, trimmed title, an image sized to the cell,
 * and a click that reports the video to a Listener. currentId remembers the last bound id, so a
 * repeated bind of the same video returns early. The row holders reuse this holder for each column
 * and pass null to hide unused cells.
 */
package com.norvilio.app.video;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvilio.R;
import com.norvilio.app.model.Video;
import com.norvilio.core.ui.BaseListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

public class VideoListViewHolder extends BaseListAdapter.ViewHolder {
 
    public interface Listener {
        void itemClick(Video data);
    }
    
    /**
     * Starts empty so the first real video always binds.
     */
    private String currentId = "";
    private Context context;
    private final View view;
    private final ImageView image;
    private final TextView txtDate;
    private final TextView txtTitle;

    public VideoListViewHolder(Context context, View view) {  
        this.context = context;
    	this.view = view;
        image = (ImageView)view.findViewById(R.id.image);
        txtTitle = (TextView)view.findViewById(R.id.txtTitle);
        txtDate = (TextView)view.findViewById(R.id.txtDate);
    }
    
    public void bind(final Video item, final ImageLoader imageLoader, final Listener listener) {
    	
        // A null item hides the cell but keeps its space; currentId is cleared, so the next video
        // bound is drawn again.
        if (item == null) {
            view.setVisibility(View.INVISIBLE); 
            currentId = "";
        } else if (currentId.equalsIgnoreCase(item.getId())) {
            return;
        } else {
            currentId = item.getId();
            view.setVisibility(View.VISIBLE);
            
            txtDate.setText(item.getDateAndDuration());
            txtTitle.setText(item.getTitle().trim());
            
            // Posting runs the sizing after the view has been laid out, when its measured size is
            // known.
            image.post(new Runnable() {
				
				@Override
				public void run() {
					// The measured size, already in pixels, sets the image size requested in the
					// URL.
					final int width = image.getMeasuredWidth();
		            final int height = image.getMeasuredHeight();

					// Clears the old bitmap so a reused cell does not show the previous video's
					// image while the new one loads.
					image.setImageBitmap(null);
		            if (item.getImage() != null) {
		                // The size is written into the Video's image object itself before its URL
		                // is built.
		                item.getImage().setWidth(width);
		                item.getImage().setHeight(height);
		                imageLoader.displayImage(item.getImage().getFullUrl(), image);
		            }
				}
			});
            
            // Replaced on each new bind so the click reports the video now shown.
            view.setOnClickListener(null);
            view.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.itemClick(item);
                    }
                }
            });
        }
    }
}
