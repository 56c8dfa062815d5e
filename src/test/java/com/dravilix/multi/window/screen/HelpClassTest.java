/*
 * Checks HelpClass. It has a four-page pager whose pages are wrapped in OutlineContainer and an
 * indicator that moves the pager. Opening it marks the help as seen in the taskSwitcher file. Its
 * Tablet effect turns the scrolling pages and lays a settled page flat.
 */
package com.dravilix.multi.window.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpClassTest {
	@Test
	public void pagesThroughFourHelpPagesAndMarksTheHelpSeen() {
		HelpClass help = Robolectric.setupActivity(HelpClass.class);
		assertEquals(4, help.pager.getAdapter().getCount());
		assertTrue(help.pager.getChildAt(0) instanceof OutlineContainer);

		help.indicator.setCurrentItem(1);
		assertEquals(1, help.pager.getCurrentItem());
		help.pager.setCurrentItem(3, false);
		// After a jump to the last page and back, the pager keeps at most three pages attached:
		// the current one and one neighbour on each side.
		assertTrue(help.pager.getChildCount() <= 3);
		help.pager.setCurrentItem(0, false);
		assertTrue(help.pager.getChildCount() <= 3);

		assertFalse(help.getSharedPreferences("taskSwitcher", 0).getBoolean("show_help", true));
	}

	@Test
	public void tabletTransitionTurnsScrollingPagesAndSettlesFlat() {
		HelpClass help = Robolectric.setupActivity(HelpClass.class);
		help.pager.onPageScrolled(0, 0.5f, 100);
		// At offset 0.5 the pages turn by 0.5 × 30 = 15 and (0.5 − 1) × 30 = −15 degrees.
		assertEquals(15f, help.pager.findViewFromObject(0).getRotationY(), 0.01f);
		assertEquals(-15f, help.pager.findViewFromObject(1).getRotationY(), 0.01f);
		// A settled page at offset 0 is turned back flat.
		help.pager.onPageScrolled(1, 0f, 0);
		assertEquals(0f, help.pager.findViewFromObject(1).getRotationY(), 0.01f);
	}

	@Test
	public void helpAndStartScreenOpenWhereSharedPreferenceFilesAreRefused() {
		// From API 24 (N), asking for world-readable preference files throws SecurityException, so
		// creating both activities without an exception shows that they ask for none.
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
		Robolectric.setupActivity(HelpClass.class);
		Robolectric.setupActivity(MainActivity.class);
	}
}
