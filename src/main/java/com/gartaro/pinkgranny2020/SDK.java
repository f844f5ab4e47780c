package com.gartaro.pinkgranny2020;

import android.util.Log;

/**
 * Static relay: init stores the receiver, onShowAds forwards to it only while one is set, and
 * release clears it so later calls do nothing.
 */
public class SDK {
	private static final boolean DEBUG = BuildConfig.DEBUG;
	public static String TAG = "SDK_TEST";

	public static AbsSDK absSDK = null;

	public static void init(AbsSDK sdk) {
		absSDK = sdk;
	}
	
	public static void release() {
		absSDK = null;
	}


	public static void onShowAds() {
		if (DEBUG) Log.d(TAG, "onShowAds...+");
		if (absSDK != null) {
			absSDK.onShowAds();
		}
	}
}
