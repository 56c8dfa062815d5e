/*
 * A plain FrameLayout that JazzyViewPager wraps around each page while an effect is set; the type
 * only marks wrapped pages.
 */
package com.dravilix.multi.window.screen;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The layout that wraps one page of a JazzyViewPager while a transition effect is set; the page is
 * its first child.
 */
public class OutlineContainer extends FrameLayout {
	public OutlineContainer(Context context) {
		super(context);
	}
}
