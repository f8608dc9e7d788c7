package com.norvilio.core.ui;

import android.content.Context;
import android.widget.AbsListView;

import com.norvilio.core.utils.Tuple2;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * List adapters that load images can extend from this adapter;
 * it pauses image loading while the list is scrolling
 */
@SuppressWarnings("unchecked")
public abstract class ImageListAdapter extends SectionBaseListAdapter {
    /**
     * The shared ImageLoader singleton, so pausing here pauses image loading for the whole app.
     */
    protected final ImageLoader imageLoader = ImageLoader.getInstance();

    public ImageListAdapter(Context context) {
        super(context);
    }

    public ImageListAdapter(Context context, List<Tuple2<Object, List>> items) {
        super(context, items);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Loading resumes only when scrolling stops; both touch scrolling and fling pause it.
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                imageLoader.resume();
                break;
            default:
                imageLoader.pause();
                break;
        }
    }


}
