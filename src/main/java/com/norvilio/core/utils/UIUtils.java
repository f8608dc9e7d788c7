/*
 * Converts density-independent pixels to pixels with the display metrics of the context's
 * resources.
 */
package com.norvilio.core.utils;

import android.content.Context;
import android.util.TypedValue;

public class UIUtils {

	public static float dipToPixels(Context context, float dip) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
	}
}
