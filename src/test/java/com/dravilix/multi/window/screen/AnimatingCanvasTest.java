/*
 * Tests AnimatingCanvas with Robolectric's native graphics, so drawn pixels can be read back, and
 * drives its animation by idling the main looper. The first test draws a 400 by 200 view, reads
 * one pixel in each half, and then runs 300 one-millisecond ticks. It checks that the offset
 * swings between a right end just past 0 and a left end past three quarters of a window width. The
 * second test checks that removing the view from its parent leaves no animation task pending.
 */
package com.dravilix.multi.window.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnimatingCanvasTest {
	@Test
	public void windowShowsInsideTheBackgroundShapeAndSwings() {
		AnimatingCanvas view = new AnimatingCanvas(RuntimeEnvironment.getApplication(), 400, 200);
		int windowWidth = view.windowWidth;
		// the constructor's first tick has moved the window one step right of -windowWidth/2
		assertEquals(-windowWidth / 2 + view.step, view.offset);
		Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
		view.onDraw(new Canvas(bitmap));
		assertEquals(0xFFFF8C00, bitmap.getPixel(100, 100));
		assertEquals(0xFF3A7BD5, bitmap.getPixel(300, 100));

		int max = view.offset, min = view.offset;
		for (int tick = 0; tick < 300; tick++) {
			shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MILLISECONDS);
			max = Math.max(max, view.offset);
			min = Math.min(min, view.offset);
		}
		// Each end may overshoot by up to one step, hence the step-wide bounds.
		assertTrue(max > 0 && max <= view.step);
		assertTrue(min < -windowWidth * 3 / 4 && min >= -windowWidth * 3 / 4 - view.step);
		// Ending above the minimum shows the window turned back after reaching its left end.
		assertTrue(view.offset > min);
	}

	@Test
	public void swingStopsWhenTheViewLeavesItsWindow() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		FrameLayout root = (FrameLayout) activity.findViewById(R.id.start_root);
		AnimatingCanvas view = (AnimatingCanvas) root.getChildAt(0);
		root.removeView(view);
		assertFalse(view.handler.hasCallbacks(view.animationTask));
	}
}
