/*
 * Creates AppService through Robolectric and checks its overlay button. The button is attached to
 * a window with the saved slide-button theme, a click starts ForgroundActivity in a new task, and
 * destroying the service detaches it.
 */
package com.dravilix.multi.window.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class AppServiceTest {
	@Test
	public void overlayButtonOpensTheSlidingWindowUntilTheServiceStops() {
		// Saved before create so that the service's setup finds this theme.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt(ThemesSelection.SLIDE_BTN_BACKGROIND, R.drawable.button2).commit();
		ServiceController<AppService> controller = Robolectric.buildService(AppService.class).create();
		assertTrue(AppService.showListButton.isAttachedToWindow());
		assertEquals(R.drawable.button2, shadowOf(AppService.showListButton.getBackground()).getCreatedFromResId());

		AppService.showListButton.performClick();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ForgroundActivity.class.getName(), started.getComponent().getClassName());
		// A service has no task of its own, so an activity started from it needs
		// FLAG_ACTIVITY_NEW_TASK.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		// Held in a local so that the check after destroy looks at this same button.
		ImageButton button = AppService.showListButton;
		controller.destroy();
		assertFalse(button.isAttachedToWindow());
	}
}
