/*
 * Backs a list or grid of launchable entries given as ResolveInfo objects, showing each one's icon
 * and label. Icon size, label visibility and label color are fixed once in the constructor from
 * the display and the default SharedPreferences. getView applies them to each recycled row through
 * a holder kept in the view tag.
 */
package com.dravilix.multi.window.screen;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public final class InstalledAppAdapter extends BaseAdapter{
	List<ResolveInfo> resolveInfos;
	Context context;
	int screenWidth;
	int screenHeight;
	LinearLayout.LayoutParams iconLayoutParams;
	boolean showAppName;
	int textColor;
	public InstalledAppAdapter(List<ResolveInfo> resolveInfos, Context ctx) {
			
		this.resolveInfos=resolveInfos;
		this.context=ctx;
		DisplayMetrics dm=ctx.getResources().getDisplayMetrics();
		screenWidth=dm.widthPixels;
		screenHeight=dm.heightPixels;
		// Icons are square, a seventh of the shorter screen side: on a 720x1280 display, 720/7
		// gives 102 px. This one params object is shared by every row.
		if(screenWidth< screenHeight)
			iconLayoutParams=new LinearLayout.LayoutParams(screenWidth/7, screenWidth/7);
		else
			iconLayoutParams= new LinearLayout.LayoutParams(screenHeight/7, screenHeight/7);
		SharedPreferences prefs= PreferenceManager.getDefaultSharedPreferences(ctx);
		showAppName=prefs.getBoolean(MainActivity.ENABLE_APP_NAME, true);
		// Only the background3 theme gets black labels; any other stored theme, or none (read as
		// background2), gets white.
		int themeId=prefs.getInt(ThemesSelection.THEME_BACKGROIND, R.drawable.background2);
		if(themeId==R.drawable.background3)
			textColor=Color.BLACK;
		else
			textColor=Color.WHITE;
	}
	
	@Override
	public int getCount() {
		
		return resolveInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return resolveInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		InstalledAppHolder holder;
		if(view==null)
		{
			// The context passed to the constructor must be an Activity, or this cast throws.
			LayoutInflater inflater=((Activity)context).getLayoutInflater();
			view=inflater.inflate(R.layout.installed_list_item, null);
			holder=new InstalledAppHolder();
			holder.icon=(ImageView)view.findViewById(R.id.installedIcon);
			holder.label=(TextView)view.findViewById(R.id.installedAppNames);
			holder.icon.setLayoutParams(iconLayoutParams);
			// The label is hidden only when a row is inflated; this holds for reused rows because
			// showAppName never changes after construction.
			if(!showAppName)
				holder.label.setVisibility(View.GONE);
			view.setTag(holder);
			
			
		}
		else
		{
			holder=(InstalledAppHolder)view.getTag();
		}
		
		ResolveInfo info= resolveInfos.get(position);
		
		// Icon and label are reloaded from the PackageManager on every bind, so a recycled row
		// never keeps the previous entry's content.
		holder.icon.setImageDrawable(info.loadIcon(context.getPackageManager()));
		holder.label.setText(info.loadLabel(context.getPackageManager()));
		holder.label.setTextColor(textColor);
		return view;
	}
	
	final class InstalledAppHolder{
		ImageView icon;
		TextView label;
	}

}
