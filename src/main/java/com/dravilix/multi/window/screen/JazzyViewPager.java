/*
 * Extends ViewPager so that, once a transition effect is set, every page added afterwards is
 * wrapped in an OutlineContainer and the pages on either side of the scroll position are rotated.
 * The adapter must register each page it creates through setObjectForPosition. findViewFromObject
 * finds a page's child only through that map and the adapter's isViewFromObject, and
 * onPageScrolled uses it to reach the two views to turn. The effect has to be set before pages are
 * added, because views added earlier stay unwrapped.
 */
package com.dravilix.multi.window.screen;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * Pager that turns its pages while it scrolls. With a transition effect set, every page added is
 * wrapped in an OutlineContainer.
 */
public class JazzyViewPager extends ViewPager {
	/**
	 * Transition effects.
	 */
	public enum TransitionEffect {
		Tablet
	}

	private static final float TABLET_MAX_ANGLE = 30.0f;
	TransitionEffect effect;
	/**
	 * Maps a position to its page object; entries are only added or replaced, never removed.
	 */
	HashMap<Integer, Object> pageObjects = new HashMap<Integer, Object>();

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTransitionEffect(TransitionEffect effect) {
		this.effect = effect;
	}

	/**
	 * Remembers the page object of a position; the adapter calls it for every page it creates.
	 */
	public void setObjectForPosition(Object pageObject, int position) {
		pageObjects.put(position, pageObject);
	}

	/**
	 * The child that holds the page of this position (its OutlineContainer where it is wrapped),
	 * or null when the pager holds none.
	 */
	public View findViewFromObject(int position) {
		Object pageObject = pageObjects.get(position);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// With no object registered for the position, no child can match and the method
			// returns null, which turn() ignores.
			if (pageObject != null && getAdapter().isViewFromObject(child, pageObject)) {
				return child;
			}
		}
		return null;
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (effect != null) {
			OutlineContainer container = new OutlineContainer(getContext());
			container.addView(child, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			// From here on the container, not the page, is the pager's child, and it is what
			// turn() rotates.
			child = container;
		}
		super.addView(child, index, params);
	}

	@Override
	protected void onPageScrolled(int position, float offset, int offsetPixels) {
		if (effect == TransitionEffect.Tablet) {
			// Between two pages both turn about their vertical axis; a settled page (offset 0)
			// lies flat.
			turn(findViewFromObject(position), offset * TABLET_MAX_ANGLE);
			// Example: at position 0 with offset 0.5, page 0 turns 0.5 × 30 = 15 degrees and page
			// 1 turns (0.5 − 1) × 30 = −15.
			turn(findViewFromObject(position + 1), (offset - 1) * TABLET_MAX_ANGLE);
		}
		super.onPageScrolled(position, offset, offsetPixels);
	}

	private void turn(View page, float angle) {
		if (page != null) {
			// Pivots at the centre so the page turns about its own vertical middle.
			page.setPivotX(page.getMeasuredWidth() * 0.5f);
			page.setPivotY(page.getMeasuredHeight() * 0.5f);
			page.setRotationY(angle);
		}
	}
}
