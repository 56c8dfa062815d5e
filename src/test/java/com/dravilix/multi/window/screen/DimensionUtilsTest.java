/*
 * Checks that DimensionUtils.dpToPx rounds instead of truncating, at a density where the exact
 * result falls just short of a whole pixel.
 */
package com.dravilix.multi.window.screen;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DimensionUtilsTest {
	@Test
	@Config(qualifiers = "tvdpi")
	public void dpToPxRoundsToTheNearestPixel() {
		// tvdpi is density 1.33125: 3 dp is 3.99 px
		assertEquals(4, DimensionUtils.dpToPx(RuntimeEnvironment.getApplication().getResources(), 3));
	}
}
