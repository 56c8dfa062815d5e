// Stand-in for the AdMob SDK (an ad service, not rebuilt): only the members ThemesSelection calls.
// It loads nothing and is never ready, so show() is never reached.
package com.google.ads;

import android.app.Activity;

public class InterstitialAd implements Ad {
	public InterstitialAd(Activity activity, String publisherId) {
	}

	public void loadAd(AdRequest request) {
	}

	public void setAdListener(AdListener listener) {
	}

	public boolean isReady() {
		return false;
	}

	public void show() {
	}
}
