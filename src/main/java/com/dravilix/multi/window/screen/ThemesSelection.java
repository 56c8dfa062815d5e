/*
 * Lets the user pick one of six themes from a thumbnail grid and saves the choice in the default
 * SharedPreferences. The choice is stored as a set of drawable ids plus a text color, under the
 * public keys declared here, which the list adapters read. A tap writes every key from the same
 * index of parallel arrays, commits, restarts AppService when the slide window is enabled, and
 * refreshes the grid so the highlight moves. The screen also wires an offer-wall button and loads
 * an interstitial ad that may be shown when the user leaves with Back.
 */
package com.dravilix.multi.window.screen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.ironsource.mobilcore.MobileCore;

public class ThemesSelection extends Activity implements AdListener{
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	
	/**
	 * These keys are where the chosen theme is stored and are read by other classes, so changing a
	 * string leaves values saved under the old key unread.
	 */
	public static final String APP_TEXT_COLOR = "com.dravilix.multi.window.screen.APP_TEXT_COLOR";
	public static final String EDIT_BTN_BACKGROIND = "com.dravilix.multi.window.screen.EDIT_BTN_BACKGROIND";
	public static final String SIDE_STRIP_BACKGROIND = "com.dravilix.multi.window.screen.SIDE_STRIP_BACKGROIND";
	public static final String SLIDE_BTN_BACKGROIND = "com.dravilix.multi.window.screen.SLIDE_BTN_BACKGROIND";
	public static final String SETTINGS_BTN_BACKGROIND = "com.dravilix.multi.window.screen.SETTINGS_BTN_BACKGROIND";
	public static final String THEME_BACKGROIND = "com.dravilix.multi.window.screen.THEME_BACKGROIND";
	public static final String DRAWER_BTN_BACKGROIND = "com.dravilix.multi.window.screen.DRAWER_BTN_BACKGROIND";
	public static final String LAN_THEME_BACKGROIND = "com.dravilix.multi.window.screen.LAN_THEME_BACKGROIND";
	public static final String LAN_SIDE_STRIP_BG = "com.dravilix.multi.window.screen.LAN_SIDE_STRIP_BG";
	public static final String LAN_DRAWER_BTN_BG = "com.dravilix.multi.window.screen.LAN_DRAWER_BTN_BG";
	public static final String DONE_BTN_BACKGROIND = "com.dravilix.multi.window.screen.DONE_BTN_BACKGROIND";
	
	int screenWidth;
	int screenHeight;
	
	LinearLayout.LayoutParams itemLayoutParams;
	RelativeLayout.LayoutParams imageLayoutParams;
	
	/**
	 * Every array below is indexed by grid position and must keep the same order and the six-entry
	 * length of thumbnails, which getCount returns; a shorter array throws when a later tile is
	 * tapped.
	 */
	Integer[] thumbnails = { 
			R.drawable.thumb1,
			R.drawable.thumb2,
			R.drawable.thumb3,
			R.drawable.thumb4,
			R.drawable.thumb5,
			R.drawable.thumb6
			
	};
			
	Integer[] editBtnBgs = { 
			R.drawable.edit1,
			R.drawable.edit2,
			R.drawable.edit3,
			R.drawable.edit4,
			R.drawable.edit5,
			R.drawable.edit6
			
	};
	
	Integer[] sideStripBgs = { 
			R.drawable.bar1,
			R.drawable.bar2,
			R.drawable.bar3,
			R.drawable.bar4,
			R.drawable.bar5,
			R.drawable.bar6
			
	};
	
	Integer[] sideStripLanBgs = { 
			R.drawable.bar_lan_1,
			R.drawable.bar_lan_2,
			R.drawable.bar_lan_3,
			R.drawable.bar_lan_4,
			R.drawable.bar_lan_5,
			R.drawable.bar_lan_6
			
	};
	
	Integer[] slideBtnBgs = { 
			R.drawable.button1,
			R.drawable.button2,
			R.drawable.button3,
			R.drawable.button4,
			R.drawable.button5,
			R.drawable.button6
			
	};
	
	Integer[] settingsBgs = { 
			R.drawable.settings1,
			R.drawable.settings2,
			R.drawable.settings3,
			R.drawable.settings4,
			R.drawable.settings5,
			R.drawable.settings6
			
	};
	
	Integer[] themeBgs = { 
			R.drawable.background1,
			R.drawable.background2,
			R.drawable.background3,
			R.drawable.background4,
			R.drawable.background5,
			R.drawable.background6
			
	};
	
	Integer[] lanThemeBgs = { 
			R.drawable.back_lan_1,
			R.drawable.back_lan_2,
			R.drawable.back_lan_3,
			R.drawable.back_lan_4,
			R.drawable.back_lan_5,
			R.drawable.back_lan_6
			
	};
	
	/**
	 * These hold label colors, not drawables; they are stored under APP_TEXT_COLOR and read by the
	 * selected-app list.
	 */
	Integer[] textColors = { 
			Color.WHITE,
			Color.WHITE,
			Color.WHITE,
			Color.WHITE,
			Color.parseColor("#1B7ABC"),
			Color.parseColor("#54300C")
			
	};
	
	Integer[] drawerBtnBgs = { 
			R.drawable.slide1,
			R.drawable.slide2,
			R.drawable.slide3,
			R.drawable.slide4,
			R.drawable.slide5,
			R.drawable.slide6
			
	};
	
	Integer[] lanDrawerBtnBgs = { 
			R.drawable.slide_lan_1,
			R.drawable.slide_lan_2,
			R.drawable.slide_lan_3,
			R.drawable.slide_lan_4,
			R.drawable.slide_lan_5,
			R.drawable.slide_lan_6
			
	};
	InterstitialAd interstitialAd;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_theam_layout);
		new com.homesdk.a.a(ThemesSelection.this, "YOUR_HOMESDK_DEVELOPER_ID", (ImageView)findViewById(R.id.iconad));
		MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.PRODUCTION);
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		
		// Values go to the application's default preferences, the same store both list adapters
		// read.
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		prefsEditor=prefs.edit();
		
		GridView gridView = (GridView) findViewById(R.id.gridview);
		// Tiles take a third of each screen side and thumbnails a quarter: on 720x1280 that is
		// 240x426 tiles holding 180x320 images.
		itemLayoutParams= new LinearLayout.LayoutParams(screenWidth/3, screenHeight/3);
		imageLayoutParams = new RelativeLayout.LayoutParams(screenWidth/4, screenHeight/4);
		
		final ThemeAdapter adapter= new ThemeAdapter(this);
		gridView.setAdapter(adapter);
		
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	        	
	        	
	        	// All ten keys are written from one index so that every part of a theme comes from
	        	// the same tile. commit writes before returning, so the values are saved before
	        	// the service restart below.
	        	prefsEditor.putInt(APP_TEXT_COLOR, textColors[position]);
	        	prefsEditor.putInt(EDIT_BTN_BACKGROIND, editBtnBgs[position]);
	        	prefsEditor.putInt(SETTINGS_BTN_BACKGROIND, settingsBgs[position]);
	        	prefsEditor.putInt(THEME_BACKGROIND, themeBgs[position]);
	        	prefsEditor.putInt(SIDE_STRIP_BACKGROIND, sideStripBgs[position]);
	        	prefsEditor.putInt(SLIDE_BTN_BACKGROIND, slideBtnBgs[position]);
	        	prefsEditor.putInt(DRAWER_BTN_BACKGROIND, drawerBtnBgs[position]);
	        	prefsEditor.putInt(LAN_THEME_BACKGROIND, lanThemeBgs[position]);
	        	prefsEditor.putInt(LAN_SIDE_STRIP_BG, sideStripLanBgs[position]);
	        	prefsEditor.putInt(LAN_DRAWER_BTN_BG, lanDrawerBtnBgs[position]);
	        	prefsEditor.commit();
	        	
	        	// restart the running slide window so it picks up the new theme
	        	if(prefs.getBoolean(MainActivity.ENABLE_SLIDE_WINDOW, false)){
	        		// The service is restarted only when the slide window setting is on; otherwise
	        		// no service is started here.
	        		stopService(new Intent(ThemesSelection.this, AppService.class));
	        		startService(new Intent(ThemesSelection.this, AppService.class));
	        		
	        	}
	        	
	        	
	    	    // Redraws every tile so that getView recomputes the highlight from the value just
	    	    // saved.
	    	    adapter.notifyDataSetChanged();
	        }
	    });
		
				
	
	
		final ImageView moreBtn=(ImageView)findViewById(R.id.more_app_btn);
		moreBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				MobileCore.showOfferWall(ThemesSelection.this, null);
				
			}
		});
		
		
		//for ads
				interstitialAd = new InterstitialAd(this, "YOUR_ADMOB_PUBLISHER_ID");
			    AdRequest adRequest=new AdRequest();
		        interstitialAd.loadAd(adRequest);
		        interstitialAd.setAdListener(this);
	}
	
	/**
	 * Shows one tile per thumbnail; getItem returns the position itself, since the click handler
	 * looks everything up by index.
	 */
	public final class ThemeAdapter extends BaseAdapter{
		private Context ctx;
		public ThemeAdapter(Context ctx) {
			this.ctx=ctx;
		}

		@Override
		public int getCount() {
			
			return thumbnails.length;
		}

		@Override
		public Object getItem(int position) {
			
			return position;
		}

		@Override
		public long getItemId(int position) {
			
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ThemeViewHolder holder;
			if(view==null)
			{
				// The context must be an Activity for this cast; the constructor receives the
				// enclosing ThemesSelection.
				LayoutInflater inflater= ((Activity)ctx).getLayoutInflater();
				holder= new ThemeViewHolder();
				view=inflater.inflate(R.layout.grid_item, null);
				holder.itemLayout=(LinearLayout)view.findViewById(R.id.itemlayout);
				holder.frameLayout=(RelativeLayout)view.findViewById(R.id.theme_frame);
				holder.imageView=(ImageView)view.findViewById(R.id.imageview);
				// Layout params are set only when a tile is inflated; a reused tile keeps them,
				// while the thumbnail image is replaced on each bind.
				holder.itemLayout.setLayoutParams(itemLayoutParams);
				holder.imageView.setLayoutParams(imageLayoutParams);
				view.setTag(holder);
			}
			else
			{
				holder=(ThemeViewHolder)view.getTag();
			}
			
			// highlight the currently selected theme
			if(themeBgs[position]==prefs.getInt(THEME_BACKGROIND, R.drawable.background5))
			{
				// The tile is compared against the stored theme background; with nothing stored,
				// the fifth tile is highlighted because the default here is background5.
				holder.frameLayout.setBackgroundColor(Color.parseColor("#336699"));
				holder.frameLayout.setPadding(5, 5, 5, 5);
			}
			else
			{
				// Both branches set the same 5 px padding, so the frame's padding does not depend
				// on which background was applied last to a reused tile.
				holder.frameLayout.setBackgroundResource(R.drawable.background_with_shadow);
				holder.frameLayout.setPadding(5, 5, 5, 5);
			}
			holder.imageView.setImageResource(thumbnails[position]);
			System.gc();
			return view;
		}
		
	}
	
	final class ThemeViewHolder{
		LinearLayout itemLayout;
		RelativeLayout frameLayout;
		ImageView imageView;
	}
	
	@Override
	public void onBackPressed() {
		
		super.onBackPressed();
		// super.onBackPressed finishes the activity first; the interstitial is then shown only if
		// its ad has finished loading, otherwise the screen just closes.
		if(interstitialAd!=null){
    		if(interstitialAd.isReady())
    		interstitialAd.show();
    	}
		
	}

	@Override
	public void onDismissScreen(Ad ad) {
		
		
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
		
		
	}

	@Override
	public void onLeaveApplication(Ad ad) {
		
		
	}

	@Override
	public void onPresentScreen(Ad ad) {
		
		
	}

	@Override
	public void onReceiveAd(Ad ad) {
		
		
	}

}
