/*
 * Wraps Unity Ads. Construction initializes the SDK on the UI thread with a listener that reports
 * fully watched videos to mOnListenerVideoDone. showVideo plays the single fixed placement only
 * when isReady says it is available. All lifecycle callbacks are empty.
 */
package com.android.uzi;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class USetupUnityAd extends ABase  {
	/**
	 * Placement ID used both for the readiness check and for showing.
	 */
	private String interstitialPlacementId = "defaultVideoAndPictureZone";

	protected USetupUnityAd(Activity activity) {
		super(activity);
		initAd();
	}

	@Override
	public void onStartActivity() {
	}

	@Override
	public void onStopActivity() {
	}

	@Override
	public void onPauseActivity() {
	}

	@Override
	public void onResumeActivity() {
	}

	@Override
	public void onDestroyActivity() {
	}

	@Override
	public void onBackPressedActivity() {
	}
	
	public void initAd() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					UnityAds.initialize(mActivity, "YOUR_UNITY_GAME_ID", new IUnityAdsListener() {
					    @Override
					    public void onUnityAdsReady(String zoneId) {
					    }

					    @Override
					    public void onUnityAdsStart(String zoneId) {
					    }

					    @Override
					    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
					    }


						@Override
						public void onUnityAdsFinish(String zoneId, UnityAds.FinishState finishState) {
							// The reward listener is called only for a video played to its end.
							if (finishState == UnityAds.FinishState.COMPLETED && mOnListenerVideoDone != null) {
								mOnListenerVideoDone.onRewardSuccess();
					        }
						}
					}, false);
				} catch (Exception e) {
				}
			}
		});
	}
	
	/**
	 * Yields false if the SDK throws, so showVideo then does nothing.
	 */
	public boolean isReady() {
		boolean bol = false;
		try {
			bol = UnityAds.isReady(interstitialPlacementId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bol;
	}
	
	public void showVideo() {
    	try {
    		// When the placement is not ready, the call returns without feedback to the caller.
    		if (isReady()) {
    			UnityAds.show(mActivity, interstitialPlacementId);
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

}
