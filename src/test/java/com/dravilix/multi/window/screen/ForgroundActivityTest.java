/*
 * Drives ForgroundActivity under Robolectric, with two launchable apps registered in the shadow
 * package manager before each test. The helpers read the strip's package names from its adapter
 * and tap drawer items by package, so the tests speak in package names rather than positions. The
 * tests cover choosing without duplicates, reloading from the preference, launching and finishing,
 * removal in edit mode, skipping an uninstalled package, and landscape theming with names hidden.
 */
package com.dravilix.multi.window.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class ForgroundActivityTest {
	SharedPreferences prefs;

	@Before
	public void installTwoApps() {
		// Robolectric gives each test a fresh application, so these preferences start empty.
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		for (String packageName : new String[] { "com.example.one", "com.example.two" }) {
			ComponentName main = new ComponentName(packageName, packageName + ".Main");
			// Both the activity and a MAIN/LAUNCHER filter are needed for the query in onCreate to
			// list the app in the drawer.
			packageManager.addActivityIfNotPresent(main);
			IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
			filter.addCategory(Intent.CATEGORY_LAUNCHER);
			packageManager.addIntentFilterForActivity(main, filter);
		}
	}

	static List<String> chosen(ForgroundActivity activity) {
		List<String> packageNames = new ArrayList<String>();
		// Reads the adapter rather than selectedApps, so the check covers what the strip shows.
		ListAdapter adapter = activity.selectedList.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			packageNames.add(((ApplicationInfo) adapter.getItem(i)).packageName);
		}
		return packageNames;
	}

	static void tapInDrawer(ForgroundActivity activity, String packageName) {
		ListAdapter adapter = activity.installedGrid.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (((ResolveInfo) adapter.getItem(i)).activityInfo.packageName.equals(packageName)) {
				// A null view is enough: the drawer listener uses only the position.
				activity.installedGrid.performItemClick(null, i, i);
			}
		}
	}

	@Test
	public void appsChosenInTheDrawerStayOnTheStripAndStartOnATap() {
		ForgroundActivity activity = Robolectric.setupActivity(ForgroundActivity.class);
		// No theme is saved and portrait is the default, so the fifth theme's bar is the fallback
		// shown.
		assertEquals(R.drawable.bar5, shadowOf(activity.findViewById(R.id.side_strip).getBackground()).getCreatedFromResId());
		activity.findViewById(R.id.drawer_btn).performClick();
		assertEquals(View.VISIBLE, activity.installedGrid.getVisibility());
		tapInDrawer(activity, "com.example.one");
		tapInDrawer(activity, "com.example.two");
		// The repeated tap is ignored by the duplicate guard, so the list still has two entries.
		tapInDrawer(activity, "com.example.one");
		assertEquals(Arrays.asList("com.example.one", "com.example.two"), chosen(activity));

		// A fresh activity reads the list back from the saved preference.
		activity = Robolectric.setupActivity(ForgroundActivity.class);
		assertEquals(Arrays.asList("com.example.one", "com.example.two"), chosen(activity));
		// Outside edit mode, a tap on row 1 launches com.example.two and finishes the window.
		activity.selectedList.performItemClick(null, 1, 1);
		assertEquals("com.example.two", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void editModeShowsCrossesAndATapRemovesTheApp() {
		// com.example.gone is not installed and is dropped on load; the trailing comma adds no
		// empty entry.
		prefs.edit().putString(ForgroundActivity.SELECTED_APPS, "com.example.one,com.example.gone,com.example.two,").commit();
		ForgroundActivity activity = Robolectric.setupActivity(ForgroundActivity.class);
		assertEquals(Arrays.asList("com.example.one", "com.example.two"), chosen(activity));

		activity.findViewById(R.id.edit_btn).performClick();
		// Built from the new adapter that the edit button installed.
		View row = activity.selectedList.getAdapter().getView(0, null, activity.selectedList);
		assertEquals(View.VISIBLE, row.findViewById(R.id.crossImageView).getVisibility());
		activity.selectedList.performItemClick(null, 0, 0);
		assertEquals(Arrays.asList("com.example.two"), chosen(activity));
		// A removal starts no activity.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	@Config(qualifiers = "land")
	public void namesHideAndTheChosenThemeDressesTheStrip() {
		// Both orientation keys are set, so the assertion shows that the landscape key wins under
		// the land qualifier.
		prefs.edit().putBoolean(MainActivity.ENABLE_APP_NAME, false)
				.putString(ForgroundActivity.SELECTED_APPS, "com.example.one,")
				.putInt(ThemesSelection.SIDE_STRIP_BACKGROIND, R.drawable.bar2)
				.putInt(ThemesSelection.LAN_SIDE_STRIP_BG, R.drawable.bar_lan_2).commit();
		ForgroundActivity activity = Robolectric.setupActivity(ForgroundActivity.class);
		assertEquals(R.drawable.bar_lan_2, shadowOf(activity.findViewById(R.id.side_strip).getBackground()).getCreatedFromResId());
		View row = activity.selectedList.getAdapter().getView(0, null, activity.selectedList);
		assertEquals(View.GONE, row.findViewById(R.id.appNames).getVisibility());
	}
}
