// Stand-in for the HomeSDK icon ad (an ad service, not rebuilt): the constructor ThemesSelection
// calls. The icon ad shows nothing.
package com.homesdk.a;

import android.app.Activity;
import android.widget.ImageView;

public class a {
	public a(Activity activity, String developerId, ImageView iconView) {
	}
}
