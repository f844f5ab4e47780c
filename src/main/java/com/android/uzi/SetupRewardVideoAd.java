/*
 * Wraps the AdMob rewarded video object and turns its callbacks into two flags. isLoadVideo gates
 * showVideo and isReady, and isRewarded records that a reward was earned during the current
 * display. On close the wrapper starts a reload, calls the RewardInterface from ABase only if a
 * reward arrived, and clears isRewarded for the next display. Pause, resume and destroy are
 * forwarded to the SDK object, and creation, loading and showing are posted to the UI thread.
 */
package com.android.uzi;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class SetupRewardVideoAd extends ABase {
    private RewardedVideoAd mRewardedVideoAd;
    //Check video ready
    private boolean isLoadVideo = false;
    //Check video watched to its reward
    private boolean isRewarded = false;

    protected SetupRewardVideoAd(Activity activity) {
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
        try {
            // The null check covers lifecycle calls that arrive before initAd's Runnable has
            // created the ad object.
            if (mRewardedVideoAd != null) {
                mRewardedVideoAd.pause(mActivity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResumeActivity() {
        try {
            if (mRewardedVideoAd != null) {
                mRewardedVideoAd.resume(mActivity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyActivity() {
        try {
            if (mRewardedVideoAd != null) {
                mRewardedVideoAd.destroy(mActivity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressedActivity() {

    }

    //Initialization ad
    public void initAd() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    //Initialization mRewardedVideoAd
                    mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(mActivity);
                    //Setup listener
                    mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                        //Load ad complete
                        @Override
                        public void onRewardedVideoAdLoaded() {
                            //OK loaded
                            isLoadVideo = true;

                            Log.d("SDK_TEST", "admob_video_isloaded");
                        }

                        //Ad opened
                        @Override
                        public void onRewardedVideoAdOpened() {
                            //Not yet loaded
                            isLoadVideo = false;
                        }

                        //Start video
                        @Override
                        public void onRewardedVideoStarted() {
                            // Opening, starting and leaving the app all clear readiness, so
                            // isReady is false while a video is on screen.
                            isLoadVideo = false;
                        }

                        //Close ad
                        @Override
                        public void onRewardedVideoAdClosed() {
                            //Load video
                            isLoadVideo = false;
                            // The reload runs before the reward callback, so the next video starts
                            // loading at once. The callback runs only when onRewarded came before
                            // this close.
                            loadAd();
                            //Reward successfully
                            if (isRewarded && mOnListenerVideoDone != null) {
                                mOnListenerVideoDone.onRewardSuccess();
                                //print log
                                Log.d("SDK_TEST", "onRewardedVideoAdClosed");
                            }
                            // Cleared after every close, whether or not a reward came, so a reward
                            // from one display cannot carry over to the next. For example, a full
                            // watch (onRewarded, then close) fires the callback once, while an
                            // early close (close only) fires nothing.
                            isRewarded = false;
                        }

                        //Ad reward
                        @Override
                        public void onRewarded(RewardItem rewardItem) {
                            // This only sets the flag; the callback itself is delivered later, in
                            // onRewardedVideoAdClosed.
                            isRewarded = true;
                        }

                        @Override
                        public void onRewardedVideoAdLeftApplication() {
                            isLoadVideo = false;
                        }

                        // A failed load is not retried here; the next showVideo call starts a new
                        // load.
                        @Override
                        public void onRewardedVideoAdFailedToLoad(int errorCode) {
                            //not yet loaded
                            isLoadVideo = false;
                        }

                        @Override
                        public void onRewardedVideoCompleted() {
                        }
                    });
                    //Load ad
                    loadAd();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //Load ad
    private void loadAd() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each request uses the rewarded ad unit ID from ConfigAd with a default
                // AdRequest.
                try {
                    //Load AD
                    mRewardedVideoAd.loadAd(ConfigAd.ID_VIDEO_ADMOB,
                            new AdRequest.Builder().build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //Check video ready
    public boolean isReady() {
        // True only between onRewardedVideoAdLoaded and the next open, start, close, failure or
        // leave-application event.
        return this.isLoadVideo;
    }

    //Show ad
    public void showVideo() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    //Check if video ready
                    if (isLoadVideo) {
                        // When no video is loaded, nothing is shown and a load starts instead; the
                        // caller has to call showVideo again once isReady returns true.
                        mRewardedVideoAd.show();
                    } else {
                        //Run load ad
                        loadAd();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
