/*
 * Checks MainActivity's switches. Each click saves its preference, and the slide-window box starts
 * and then stops AppService. The app-name box starts checked, and the themes button opens
 * ThemesSelection. The second test shows that once HelpClass has run, a later start skips the
 * help, and a saved slide-window value starts the service without a click.
 */
package com.dravilix.multi.window.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	@Test
	public void switchesSaveTheirValuesAndStartAndStopTheSlideWindow() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ShadowActivity shadow = shadowOf(activity);
		// On a first start the help opens. Taking it here leaves only the themes screen for the
		// later started-activity check.
		assertEquals(HelpClass.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

		CheckBox slideWindow = (CheckBox) activity.findViewById(R.id.slide_window);
		assertFalse(slideWindow.isChecked());
		// performClick toggles the box, which fires the listener.
		slideWindow.performClick();
		assertTrue(prefs.getBoolean(MainActivity.ENABLE_SLIDE_WINDOW, false));
		assertEquals(AppService.class.getName(), shadow.getNextStartedService().getComponent().getClassName());
		slideWindow.performClick();
		assertFalse(prefs.getBoolean(MainActivity.ENABLE_SLIDE_WINDOW, true));
		assertEquals(AppService.class.getName(), shadow.getNextStoppedService().getComponent().getClassName());

		CheckBox showAppNames = (CheckBox) activity.findViewById(R.id.show_app_names);
		assertTrue(showAppNames.isChecked());
		showAppNames.performClick();
		assertFalse(prefs.getBoolean(MainActivity.ENABLE_APP_NAME, true));

		activity.findViewById(R.id.themes).performClick();
		assertEquals(ThemesSelection.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void laterStartSkipsTheSeenHelpAndStartsASavedSlideWindow() {
		// Opening HelpClass sets show_help to false.
		Robolectric.setupActivity(HelpClass.class);
		prefs.edit().putBoolean(MainActivity.ENABLE_SLIDE_WINDOW, true).commit();
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// Null because the help was already seen.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(AppService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
	}
}
