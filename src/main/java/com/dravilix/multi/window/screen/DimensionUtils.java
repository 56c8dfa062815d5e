package com.dravilix.multi.window.screen;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class DimensionUtils {

	public static int dpToPx(Resources resources, int dp) {
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// Rounds to the nearest pixel: 3 dp at density 1.33 gives 3.99, returned as 4.
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, metrics));
	}

}
