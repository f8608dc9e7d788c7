package com.norvilio.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that fills the space its parent offers instead of the video's own size.
 */
public class FitVideoView extends VideoView {

	public FitVideoView(Context context) {
		super(context);
	}

	public FitVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FitVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// getDefaultSize takes the parent's size for an exact or at-most limit and 0 for an
		// unspecified one, so under an unbounded parent this view measures 0 in that direction.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
	}
}
