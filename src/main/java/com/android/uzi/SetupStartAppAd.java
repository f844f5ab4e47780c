/*
 * Wraps the StartApp ad SDK for one activity. The constructor initializes the SDK on the UI thread
 * and keeps one StartAppAd whose pause and resume follow the activity callbacks. Popup and
 * rewarded-video requests each build a fresh StartAppAd on the UI thread. The rewarded path loads
 * first, shows only after a successful load, and tells mOnListenerVideoDone when a video is
 * watched to the end. Back presses are forwarded to the SDK.
 */
package com.android.uzi;

import android.app.Activity;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class SetupStartAppAd extends ABase {
	/**
	 * Assigned inside the runnable posted by initAd, so it can still be null when a lifecycle
	 * callback arrives; pause and resume check for that.
	 */
	private StartAppAd ad;

	protected SetupStartAppAd(Activity activity) {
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
		// SDK exceptions are printed and swallowed so the activity callback itself never throws.
		try {
			if (ad != null)
				ad.onPause();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResumeActivity() {
		try {
			if (ad != null)
				ad.onResume();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroyActivity() {
	}

	@Override
	public void onBackPressedActivity() {
		StartAppAd.onBackPressed(mActivity);
	}

	public void initAd() {
		// The SDK is initialized before any StartAppAd is built. A failure is ignored silently and
		// leaves ad null.
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					StartAppSDK.init(mActivity, "YOUR_STARTAPP_APP_ID", false);
					ad = new StartAppAd(mActivity);
					StartAppAd.disableSplash();
				} catch (Exception e) {
				}
			}
		});
	}

	public void showPopupStartApp() {
		try {
			mActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// Each call uses its own instance instead of the ad field, so the popup does
					// not depend on initAd having finished.
					StartAppAd startAppAd = new StartAppAd(mActivity);
					startAppAd.showAd(new AdDisplayListener() {

						@Override
						public void adNotDisplayed(Ad ad) {
						}

						@Override
						public void adHidden(Ad ad) {
						}

						@Override
						public void adDisplayed(Ad ad) {
						}

						@Override
						public void adClicked(Ad ad) {
						}
					});
				}
			});
		} catch (Exception e) {
		}
	}

	public void showRewardStartApp() {
		try {
			mActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// Declared final so the load listener below can show this same loaded
					// instance.
					final StartAppAd startAppAd = new StartAppAd(mActivity);
					startAppAd.setVideoListener(new VideoListener() {
						@Override
						public void onVideoCompleted() {
							// User has finished watching the entire video
							// you can reward the user.
							if (mOnListenerVideoDone != null)
								mOnListenerVideoDone.onRewardSuccess();
						}
					});
					startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO,
							new AdEventListener() {
								@Override
								public void onReceiveAd(Ad ad) {
									// The video is shown only once loading succeeds. A failed load
									// shows nothing and gives no reward.
									startAppAd.showAd();
								}

								@Override
								public void onFailedToReceiveAd(Ad ad) {
								}
							});
				}
			});
		} catch (Exception e) {
		}
	}
}
