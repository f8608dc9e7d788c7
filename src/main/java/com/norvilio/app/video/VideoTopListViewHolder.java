/*
 * Adds nothing to VideoListViewHolder; the adapter uses it for the top video's section header.
 */
package com.norvilio.app.video;

import android.content.Context;
import android.view.View;

public class VideoTopListViewHolder extends VideoListViewHolder {

    public VideoTopListViewHolder(Context context, View view) {  
    	super(context, view);
    }
}
