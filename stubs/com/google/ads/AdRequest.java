// Stand-in for the AdMob SDK (an ad service, not rebuilt): only the members ThemesSelection calls.
package com.google.ads;

public class AdRequest {
	/**
	 * Empty in this stub, unlike the AdMob SDK's ErrorCode, which names failure reasons.
	 */
	public enum ErrorCode {
	}
}
