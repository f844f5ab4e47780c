package com.android.vending.v4.billing;

import android.content.Context;
import android.util.TypedValue;

public class Utils {

	/**
	 * Converts density-independent pixels to whole screen pixels, rounded to the nearest.
	 */
	public static int dpToPx(Context context, int dp) {
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics()));
	}
}
