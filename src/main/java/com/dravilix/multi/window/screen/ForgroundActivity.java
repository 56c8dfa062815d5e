/*
 * Builds the sliding window from default shared preferences: it dresses the buttons, strip and
 * drawer with the saved theme drawables, using the landscape keys when the screen is landscape. It
 * then restores the chosen apps from a comma-separated package list and fills the drawer grid with
 * every launcher activity. A drawer tap adds an app unless its package is already chosen. A strip
 * tap either launches the app and closes the window or, in edit mode, removes it. Every change
 * goes through saveSelectedApps, which writes the list back and rebuilds the strip, so the
 * preference and selectedApps stay in step.
 */
package com.dravilix.multi.window.screen;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The sliding window: a side strip of the chosen apps, dressed in the saved theme, and a drawer of
 * the launchable installed apps to choose from.
 */
public class ForgroundActivity extends Activity {
	/**
	 * Package names of the chosen apps, comma separated, in the order they were added.
	 */
	public static final String SELECTED_APPS = "com.dravilix.multi.window.screen.SELECTED_APPS";

	SharedPreferences prefs;
	PackageManager packageManager;
	ListView selectedList;
	GridView installedGrid;
	/**
	 * Kept in strip order: row i of selectedList is element i, which both click listeners rely on
	 * when they index by position.
	 */
	List<ApplicationInfo> selectedApps = new ArrayList<ApplicationInfo>();
	/**
	 * Toggled by editBtn; decides whether a strip tap removes the app or launches it.
	 */
	boolean editing = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forground_layout);

		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		packageManager = getPackageManager();
		selectedList = (ListView) findViewById(R.id.selected_list);
		installedGrid = (GridView) findViewById(R.id.installed_grid);
		View editBtn = findViewById(R.id.edit_btn);
		View drawerBtn = findViewById(R.id.drawer_btn);
		View settingsBtn = findViewById(R.id.settings_btn);

		// With nothing saved, the fifth theme, as ThemesSelection highlights it by default.
		editBtn.setBackgroundResource(prefs.getInt(ThemesSelection.EDIT_BTN_BACKGROIND, R.drawable.edit5));
		settingsBtn.setBackgroundResource(prefs.getInt(ThemesSelection.SETTINGS_BTN_BACKGROIND, R.drawable.settings5));
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			findViewById(R.id.side_strip).setBackgroundResource(prefs.getInt(ThemesSelection.LAN_SIDE_STRIP_BG, R.drawable.bar_lan_5));
			drawerBtn.setBackgroundResource(prefs.getInt(ThemesSelection.LAN_DRAWER_BTN_BG, R.drawable.slide_lan_5));
			installedGrid.setBackgroundResource(prefs.getInt(ThemesSelection.LAN_THEME_BACKGROIND, R.drawable.back_lan_5));
		} else {
			findViewById(R.id.side_strip).setBackgroundResource(prefs.getInt(ThemesSelection.SIDE_STRIP_BACKGROIND, R.drawable.bar5));
			drawerBtn.setBackgroundResource(prefs.getInt(ThemesSelection.DRAWER_BTN_BACKGROIND, R.drawable.slide5));
			installedGrid.setBackgroundResource(prefs.getInt(ThemesSelection.THEME_BACKGROIND, R.drawable.background5));
		}

		// String.split drops trailing empty strings, so the saved "one,gone,two," gives [one,
		// gone, two]; gone is not installed and is dropped in the catch, leaving [one, two].
		for (String packageName : prefs.getString(SELECTED_APPS, "").split(",")) {
			try {
				selectedApps.add(packageManager.getApplicationInfo(packageName, 0));
			} catch (PackageManager.NameNotFoundException e) {
				// no longer installed: skipped
			}
		}
		showSelectedApps();

		Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
		launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// Final so the drawer listener can map a grid position back to its ResolveInfo; the
		// adapter gets the same list, so the positions match.
		final List<ResolveInfo> installedApps = packageManager.queryIntentActivities(launcherIntent, 0);
		installedGrid.setAdapter(new InstalledAppAdapter(installedApps, this));

		selectedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				if (editing) {
					// Later apps shift up one place; saveSelectedApps then rewrites the preference
					// and rebuilds the strip with the new positions.
					selectedApps.remove(position);
					saveSelectedApps();
				} else {
					startActivity(packageManager.getLaunchIntentForPackage(selectedApps.get(position).packageName));
					// The window closes as soon as an app has been started from it.
					finish();
				}
			}
		});

		installedGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				ApplicationInfo info = installedApps.get(position).activityInfo.applicationInfo;
				// Duplicate guard: tapping an app that is already chosen does nothing, so each
				// package is saved at most once.
				for (ApplicationInfo selected : selectedApps) {
					if (selected.packageName.equals(info.packageName)) {
						return;
					}
				}
				selectedApps.add(info);
				saveSelectedApps();
			}
		});

		editBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				editing = !editing;
				showSelectedApps();
			}
		});

		drawerBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				installedGrid.setVisibility(installedGrid.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			}
		});

		settingsBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				startActivity(new Intent(ForgroundActivity.this, MainActivity.class));
			}
		});
	}

	/**
	 * A new adapter each time, since SelectedAppAdapter reads the edit mode only when it is made.
	 */
	void showSelectedApps() {
		selectedList.setAdapter(new SelectedAppAdapter(selectedApps, this, editing));
	}

	void saveSelectedApps() {
		StringBuilder packageNames = new StringBuilder();
		for (ApplicationInfo info : selectedApps) {
			// Every name gets a trailing comma, e.g. [one, two] gives "one,two,"; an empty list
			// saves "". The split in onCreate copes with the trailing comma.
			packageNames.append(info.packageName).append(',');
		}
		// commit writes synchronously, so a window reopened at once reads the new list.
		prefs.edit().putString(SELECTED_APPS, packageNames.toString()).commit();
		showSelectedApps();
	}
}
