/*
 * Runs as a foreground service that shows a floating button over other apps and opens
 * ForgroundActivity when the button is tapped. onCreate adds the overlay window, sizes the button
 * and applies the background chosen in preferences. onDestroy removes the same view and clears the
 * static button reference.
 */
package com.dravilix.multi.window.screen;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

public class AppService extends Service {
	WindowManager windowManager;
	WindowManager.LayoutParams layoutParams;
	View overlayView;
	LayoutInflater inflater;
	/**
	 * Other classes can reach the button through this static field. It is null until onCreate
	 * runs and again after onDestroy.
	 */
	public static ImageButton showListButton = null;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	@Override
	public void onCreate() {
		super.onCreate();

		// The app_name resource id doubles as the non-zero notification id that startForeground
		// requires.
		startForeground(R.string.app_name, new Notification());
		
		Log.d("check", "AppService onCreate");
		
		// preferences used to store settings
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());

		// A system alert window that cannot take focus and lets touches outside it reach the
		// windows below, so the button floats without blocking other apps.
		layoutParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT ,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
						| WindowManager.LayoutParams.FLAG_FULLSCREEN
						| WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
				PixelFormat.TRANSLUCENT);
		layoutParams.gravity = Gravity.LEFT;

		windowManager = (WindowManager) this.getSystemService(WINDOW_SERVICE);
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		
		overlayView = inflater.inflate(R.layout.activity_main, null);
		windowManager.addView(overlayView, layoutParams);

		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

		showListButton = (ImageButton) overlayView.findViewById(R.id.show_list);
		// The stored value is used directly as a drawable resource id, falling back to button5
		// when the key is absent.
		int buttonBg = prefs.getInt(ThemesSelection.SLIDE_BTN_BACKGROIND, R.drawable.button5);
		
		// set background like single button
		showListButton.setBackgroundResource(buttonBg);

		int w = displayMetrics.widthPixels;
		int h = displayMetrics.heightPixels;

		// Both branches size from the longer side, so the button keeps one size in either
		// orientation: a 1080x1920 screen gives 96 by 576 pixels.
		if(w < h){
			showListButton.setLayoutParams(new RelativeLayout.LayoutParams((int)(h*.05), (int)(h*.3)));
		}else{
			showListButton.setLayoutParams(new RelativeLayout.LayoutParams((int)(w*.05), (int)(w*.3)));
		}

		showListButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent slidingIntent = new Intent(AppService.this,
						ForgroundActivity.class);

				// Starting an activity from a Service context requires FLAG_ACTIVITY_NEW_TASK.
				slidingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(slidingIntent);

			}
		});
	}

	@Override
	public void onDestroy() {
		Log.d("check", "AppService onDestroy");
		// Relies on onCreate having added overlayView; removing it from the window manager takes
		// the overlay off screen.
		windowManager.removeView(overlayView);
		showListButton = null;
		super.onDestroy();
	}
}
