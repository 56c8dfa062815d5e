/*
 * Renders a list of ApplicationInfo entries as an icon, an optional name and an optional cross
 * marker, each row reusing a holder kept in the view tag. The cross flag comes from the caller.
 * Icon size, name visibility and the name color saved by the theme screen are read once at
 * construction, so later preference changes show only in a new adapter.
 */
package com.dravilix.multi.window.screen;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public final class SelectedAppAdapter extends BaseAdapter{
	List<ApplicationInfo> applicationInfos;
	Context context;
	Boolean showCross;
	int textColor;
	int screenWidth;
	int screenHeight;
	RelativeLayout.LayoutParams iconLayoutParams;
	boolean showAppName;
	public SelectedAppAdapter(List<ApplicationInfo> applicationInfos, Context ctx, Boolean showCross) {
		
		this.applicationInfos=applicationInfos;
		this.context=ctx;
		this.showCross=showCross;
		DisplayMetrics dm=ctx.getResources().getDisplayMetrics();
		screenWidth=dm.widthPixels;
		screenHeight=dm.heightPixels;
		// Icons are square, a seventh of the shorter side: on 1080x1920, 1080/7 gives 154 px, and
		// every row shares this params object.
		if(screenWidth< screenHeight)
			iconLayoutParams=new RelativeLayout.LayoutParams(screenWidth/7, screenWidth/7);
		else
			iconLayoutParams= new RelativeLayout.LayoutParams(screenHeight/7, screenHeight/7);
		SharedPreferences prefs= PreferenceManager.getDefaultSharedPreferences(ctx);
		showAppName=prefs.getBoolean(MainActivity.ENABLE_APP_NAME, true);
		// Falls back to #06B1FF when no theme has been picked yet; otherwise it uses the color
		// stored by the theme grid.
		textColor=prefs.getInt(ThemesSelection.APP_TEXT_COLOR, Color.parseColor("#06B1FF"));
	}
	
	@Override
	public int getCount() {
		
		return applicationInfos.size();
	}

	@Override
	public Object getItem(int position) {
		
		return applicationInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
	
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		SelectedAppHolder holder;
		if(view==null)
		{
			LayoutInflater inflater=((Activity)context).getLayoutInflater();
			view=inflater.inflate(R.layout.selected_list_item, null);
			holder=new SelectedAppHolder();
			holder.icon=(ImageView)view.findViewById(R.id.iconImageView);
			holder.cross=(ImageView)view.findViewById(R.id.crossImageView);
			holder.appName=(TextView)view.findViewById(R.id.appNames);
			holder.icon.setLayoutParams(iconLayoutParams);
			// INVISIBLE rather than GONE keeps the cross's space in the layout whether or not it
			// is drawn.
			if(showCross)
				holder.cross.setVisibility(View.VISIBLE);
			else
				holder.cross.setVisibility(View.INVISIBLE);
			// The name is hidden only at inflation; this holds for reused rows because showAppName
			// is fixed per adapter.
			if(!showAppName)
				holder.appName.setVisibility(View.GONE);
			view.setTag(holder);
		}
		else
		{
			holder=(SelectedAppHolder)view.getTag();
		}
		
		// Position must be within applicationInfos; the list is read live, so after changing it
		// the caller must call notifyDataSetChanged for the rows to match.
		ApplicationInfo info= applicationInfos.get(position);
		
		holder.icon.setImageDrawable(info.loadIcon(context.getPackageManager()));
		holder.appName.setText(info.loadLabel(context.getPackageManager()));
		holder.appName.setTextColor(textColor);
		return view;
	}
	
	final class SelectedAppHolder{
		ImageView icon;
		ImageView cross;
		TextView appName;
	}

}
