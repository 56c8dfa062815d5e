// Stand-in for the MobileCore SDK (an ad service, not rebuilt): only the members ThemesSelection
// calls. The offer wall shows nothing.
package com.ironsource.mobilcore;

import android.app.Activity;

public class MobileCore {
	public enum LOG_TYPE {
		PRODUCTION
	}

	public static void init(Activity activity, String devHash, LOG_TYPE logType) {
	}

	public static void showOfferWall(Activity activity, Object callback) {
	}
}
