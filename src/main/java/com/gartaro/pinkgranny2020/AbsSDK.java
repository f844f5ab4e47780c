/*
 * Callback that the static SDK relay invokes to request showing ads.
 */
package com.gartaro.pinkgranny2020;

public interface AbsSDK {
	void onShowAds();
}
