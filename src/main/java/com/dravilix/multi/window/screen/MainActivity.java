/*
 * Builds the start screen. An AnimatingCanvas the size of the display goes in as the root's first
 * child, below the layout's other children. Two checkboxes are bound to default shared
 * preferences. The slide-window box saves its value and starts or stops AppService, and a saved
 * true starts the service again on every creation. The app-name box only saves its value. The help
 * activity opens on every start until the flag in the taskSwitcher preference file is false.
 */
package com.dravilix.multi.window.screen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

/**
 * Start screen: the sliding-window animation behind the switches that turn the slide window and
 * the app names on and off, and the button to the themes.
 */
public class MainActivity extends Activity {
	public static final String ENABLE_SLIDE_WINDOW = "com.dravilix.multi.window.screen.ENABLE_SLIDE_WINDOW";
	/**
	 * Defaults to true wherever it is read here, matching the checkbox default.
	 */
	public static final String ENABLE_APP_NAME = "com.dravilix.multi.window.screen.ENABLE_APP_NAME";
	SharedPreferences prefs;

	/**
	 * For Display.getWidth and getHeight, which are deprecated.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_screen);

		Display display = getWindowManager().getDefaultDisplay();
		((FrameLayout) findViewById(R.id.start_root)).addView(
				new AnimatingCanvas(this, display.getWidth(), display.getHeight()), 0);

		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		final Intent serviceIntent = new Intent(this, AppService.class);

		CheckBox slideWindow = (CheckBox) findViewById(R.id.slide_window);
		// setChecked runs before the listener is attached, so restoring the saved value neither
		// writes it back nor starts or stops the service through the listener.
		slideWindow.setChecked(prefs.getBoolean(ENABLE_SLIDE_WINDOW, false));
		if (slideWindow.isChecked()) {
			startService(serviceIntent);
		}
		slideWindow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				prefs.edit().putBoolean(ENABLE_SLIDE_WINDOW, checked).commit();
				if (checked) {
					startService(serviceIntent);
				} else {
					stopService(serviceIntent);
				}
			}
		});

		CheckBox showAppNames = (CheckBox) findViewById(R.id.show_app_names);
		showAppNames.setChecked(prefs.getBoolean(ENABLE_APP_NAME, true));
		showAppNames.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				prefs.edit().putBoolean(ENABLE_APP_NAME, checked).commit();
			}
		});

		findViewById(R.id.themes).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				startActivity(new Intent(MainActivity.this, ThemesSelection.class));
			}
		});

		// HelpClass sets show_help false when it opens, so the help shows until it has been seen.
		if (getSharedPreferences("taskSwitcher", Context.MODE_PRIVATE).getBoolean("show_help", true)) {
			startActivity(new Intent(this, HelpClass.class));
		}
	}
}
