/*
 * Shows a swipeable help screen of four image pages with a dot indicator below. onCreate stores
 * show_help as false in the taskSwitcher preferences, then wires a JazzyViewPager to the inner
 * adapter and to the indicator. The adapter inflates one page layout per position and registers it
 * with the pager, so that the pager's transition effect and view lookup work.
 */
package com.dravilix.multi.window.screen;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.viewpagerindicator.CirclePageIndicator;

public class HelpClass extends Activity {
	JazzyViewPager pager;
	CirclePageIndicator indicator;
	SharedPreferences prefs;

	SharedPreferences.Editor prefsEditor;

	LayoutInflater inflater;
	float displayWidth;
	
	int pageCount = 4;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.help_screen);
		
		prefs = getSharedPreferences("taskSwitcher",
				Context.MODE_PRIVATE);

		prefsEditor = prefs.edit();

		prefsEditor.putBoolean("show_help", false);

		// commit writes the flag synchronously before the layout setup continues.
		prefsEditor.commit();
		
		
		displayWidth = getWindowManager().getDefaultDisplay().getWidth();
		
		inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		pager = (JazzyViewPager) findViewById(R.id.pager);
		indicator = (CirclePageIndicator)findViewById(R.id.indicator);

		pager.setTransitionEffect(JazzyViewPager.TransitionEffect.Tablet);

		final HelpPagerAdapter adapter = new HelpPagerAdapter();
		pager.setAdapter(adapter);

		// set pager margin
		pager.setPageMargin(0);

		// assign view pager to indicator
		indicator.setViewPager(pager);

		super.onCreate(savedInstanceState);
	}
	
	private final class HelpPagerAdapter extends PagerAdapter{
		public HelpPagerAdapter(){
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Inflated without a parent; the match-parent size is supplied when the page is added
			// to the container.
			View content = inflater.inflate(R.layout.help_layout, null);

			// Positions 0 to 2 get helpscreen1 to helpscreen3; any other position, here only 3,
			// gets helpscreen4.
			if(position == 0){
				content.findViewById(R.id.help_image_indicator).setBackgroundResource(R.drawable.helpscreen1);
			}else if(position == 1){
				content.findViewById(R.id.help_image_indicator).setBackgroundResource(R.drawable.helpscreen2);
			}else if(position == 2){
				content.findViewById(R.id.help_image_indicator).setBackgroundResource(R.drawable.helpscreen3);
			}else{
				content.findViewById(R.id.help_image_indicator).setBackgroundResource(R.drawable.helpscreen4);
			}
			
			container.addView(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

			// this method must be called for every item in PagerAdapter
			pager.setObjectForPosition(content, position);

			return content;
		}


		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view that pager.findViewFromObject returns for this position, not the object
			// passed in.
			container.removeView(pager.findViewFromObject(position));
		}

		@Override
		public int getCount() {
			// pageCount must stay in step with the branches in instantiateItem.
			return pageCount;
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The pager may wrap a page in an OutlineContainer, so its first child is what
			// instantiateItem returned and is compared instead.
			if (view instanceof OutlineContainer) {
				return ((OutlineContainer) view).getChildAt(0) == object;
			} else {
				return view == object;
			}
		}

	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
