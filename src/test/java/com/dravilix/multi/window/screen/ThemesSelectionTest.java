/*
 * Checks that tapping the sixth of six themes saves its drawables under both the portrait and
 * landscape keys. With the slide window on, the tap must also stop and then start AppService, and
 * the adapter's view must show that theme's frame highlighted.
 */
package com.dravilix.multi.window.screen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemesSelectionTest {
	@Test
	public void tapSavesThatThemeAndRestartsTheSlideWindow() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// The slide window is switched on so that the restart is expected.
		prefs.edit().putBoolean(MainActivity.ENABLE_SLIDE_WINDOW, true).commit();
		ThemesSelection activity = Robolectric.setupActivity(ThemesSelection.class);
		GridView grid = (GridView) activity.findViewById(R.id.gridview);
		assertEquals(6, grid.getAdapter().getCount());

		// Position 5 is the sixth theme, hence the drawables ending in 6.
		grid.performItemClick(null, 5, 5);
		assertEquals(R.drawable.background6, prefs.getInt(ThemesSelection.THEME_BACKGROIND, 0));
		assertEquals(R.drawable.bar_lan_6, prefs.getInt(ThemesSelection.LAN_SIDE_STRIP_BG, 0));
		assertEquals(AppService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
		assertEquals(AppService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
		ColorDrawable highlight = (ColorDrawable) grid.getAdapter().getView(5, null, grid).findViewById(R.id.theme_frame).getBackground();
		assertEquals(0xFF336699, highlight.getColor());
	}
}
