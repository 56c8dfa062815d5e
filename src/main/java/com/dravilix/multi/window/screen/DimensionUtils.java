package com.dravilix.multi.window.screen;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class DimensionUtils {

	public static int dpToPx(Resources resources, int dp) {
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// The cast truncates: 10 dp at density 1.5 gives 15 px, but 3 dp at 1.33 gives 3.99,
		// returned as 3.
		int fpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, metrics);
		return fpx;
	}

}
