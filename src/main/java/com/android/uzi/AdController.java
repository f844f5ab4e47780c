/*
 * Routes each ad request to one of several ad wrappers, based on weekday versus weekend, a coin
 * flip and per-branch click counters. initAd posts the creation of the AdMob interstitial, AdMob
 * rewarded video, startapp and unity wrappers to the UI thread. runOnUiThread runs the Runnable at
 * once when it is called on the UI thread, so constructing this class there leaves every wrapper
 * set before setOnListenerRewardInterface or showAdsControl is called. showAdsControl picks one of
 * four private branches, and each branch advances its own counter through a fixed rotation,
 * falling back to another network for its AdMob steps when AdMob is not ready. Lifecycle calls
 * from the Activity are forwarded to the wrappers that handle them.
 */
package com.android.uzi;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.ads.MobileAds;

import java.util.Calendar;
import java.util.Random;

//AdController
public class AdController {
    //Activity
    Activity mActivity;
    //Ad setup
    SetupRewardVideoAd admobV;
    /**
     * These wrappers are assigned only inside initAd's Runnable, so the lifecycle forwarders below
     * check for null before using them.
     */
    SetupInterstitialAd admobP;
    SetupStartAppAd startapp;
    USetupUnityAd unity;
    /**
     * Holds only the most recently created dialog; showDialog replaces it on every call, so
     * hideDialog dismisses whichever dialog is current when its Runnable runs.
     */
    private DialogLoading loading;
    //Interstial biến đếm click
    int inter = 0;
    //RewardVideo count click
    int video = 0;
    //Popup weekend count click
    int countpopweekend = 0;
    //Video weekend count click
    int countvidweekend = 0;

    public AdController(Activity activity) {
        mActivity = activity;
        // Ad setup starts as soon as the controller exists, so the SDK and the wrappers begin
        // loading before the first showAdsControl call.
        initAd();
    }


    //Show Dialog
    private void showDialog() {
        // A new DialogLoading is built for every show. setCancelable(false) stops the back key
        // from dismissing it before the scheduled hideDialog runs.
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //init Dialog
                    loading = new DialogLoading(mActivity);
                    // The transparent window background leaves only the spinner visible over the
                    // Activity.
                    loading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    loading.setCancelable(false);
                    loading.show();
                }
            });
        } catch (Exception ignored) {
        }
    }

    //Hide Dialog
    private void hideDialog() {
        try {
            //Close the Dialog
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dismiss runs on the UI thread against the current value of loading,
                    // which is the dialog most recently created by showDialog.
                    loading.dismiss();
                }
            });
        } catch (Exception ignored) {
        }
    }


    /**
     * Initializes the Mobile Ads SDK with the app ID from ConfigAd. Any exception is swallowed, so
     * the wrappers are still created even if initialization throws.
     */
    public void initFirstAd() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    //init Ads
                    MobileAds.initialize(mActivity, ConfigAd.ID_APP_ADMOB);
                } catch (Exception ignored) {
                }
            }
        });
    }

    public void initAd() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // This already runs inside a UI-thread Runnable, so initFirstAd's own
                    // runOnUiThread executes at once and SDK initialization finishes before the
                    // AdMob wrappers are constructed.
                    initFirstAd();
                    //Instantiate
                    admobP = new SetupInterstitialAd(mActivity);
                    admobV = new SetupRewardVideoAd(mActivity);
                    startapp = new SetupStartAppAd(mActivity);
                    unity = new USetupUnityAd(mActivity);
                } catch (Exception ignored) {
                }
            }
        });
    }

    //reward interface
    public void setOnListenerRewardInterface(RewardInterface interfaceVid) {
        //Set Interface
        admobV.setOnListenerRewardInterface(interfaceVid);
        // The same callback goes to all three reward-capable wrappers, so a reward from any of
        // them reaches the caller. admobV, startapp and unity must already exist at this point.
        startapp.setOnListenerRewardInterface(interfaceVid);
        unity.setOnListenerRewardInterface(interfaceVid);
    }


    //Show Interstitial on weekdays
    private void showInterstitial() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The counter cycles from 1 to 4: 1 shows the AdMob interstitial or falls back to
                // a unity video, 2 shows a startapp popup, 3 shows the interstitial or falls back
                // to a startapp popup, and 4 resets and shows a unity video. For example, five
                // calls give interstitial, popup, interstitial, video, interstitial.
                inter++;
                try {
                    //Count click
                    if (inter == 1) {
                        //Display Interstitial if available
                        if (admobP.isReady()) {
                            // The dialog appears at once, the ad is shown after 1000 ms and the
                            // dialog is dismissed after 4000 ms. new Handler() binds to the looper
                            // of this UI-thread Runnable, so both delayed steps also run on the UI
                            // thread.
                            showDialog();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    admobP.showInterstitial();
                                }
                            }, 1000);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    hideDialog();
                                }
                            }, 4000);
                        } else {
                            //If not display another Ad
                            unity.showVideo();
                        }
                    }
                    // Only one branch matches per call, because the counter holds a single value
                    // and the reset to 0 happens only in the last check.
                    if (inter == 2) {
                        //Display Popup
                        startapp.showPopupStartApp();
                    }
                    if (inter == 3) {
                        //Third click shows the Interstitial again
                        if (admobP.isReady()) {
                            showDialog();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    admobP.showInterstitial();
                                }
                            }, 1000);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    hideDialog();
                                }
                            }, 4000);
                        } else {
                            //Display another Ad
                            startapp.showPopupStartApp();
                        }
                    }
                    // After this reset, the next call increments the counter to 1 and restarts the
                    // cycle at the interstitial step.
                    if (inter == 4) {
                        //If you click four times, cycle to Video
                        inter = 0;
                        unity.showVideo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //Show RewardVideo on weekdays
    private void showVideo() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The video counter cycles from 1 to 5: 1 shows the AdMob rewarded video or falls
                // back to unity, 2 shows the startapp reward ad, 3 shows unity, 4 shows AdMob or
                // falls back to unity, and 5 resets and shows unity. The increment happens before
                // any show call, so a swallowed exception still advances the cycle.
                try {
                    //Counter
                    video++;
                    //If click is 1, display RewardVideo from Admob
                    if (video == 1) {
                        //When Admob is available
                        if (admobV.isReady()) {
                            showDialog();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    admobV.showVideo();
                                }
                            }, 1000);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    hideDialog();
                                }
                            }, 4000);
                        } else {
                            //When Admob is not ready show another Ad
                            unity.showVideo();
                        }
                    }
                    if (video == 2) {
                        //Display StartApp reward ad
                        startapp.showRewardStartApp();
                    }
                    if (video == 3) {
                        //On the third click, display another Ad
                        unity.showVideo();
                    }
                    if (video == 4) {
                        //If it's 4 times, get the AdMob video to display
                        if (admobV.isReady()) {
                            // This uses the same 1000 ms show and 4000 ms dismiss timing as step
                            // 1, so the dialog covers the wait while the AdMob video opens.
                            showDialog();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    admobV.showVideo();
                                }
                            }, 1000);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    hideDialog();
                                }
                            }, 4000);
                        } else {
                            //Show another Ad
                            unity.showVideo();
                        }
                    }
                    // Resetting at 5 means the sixth call returns to the AdMob step. For example,
                    // calls 1 to 6 map to steps 1, 2, 3, 4, 5, 1.
                    if (video == 5) {
                        video = 0;
                        unity.showVideo();
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    //Show Popup on Saturday & Sunday
    private void showPopupWeekend() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Three-step popup cycle for weekends: 1 shows the AdMob interstitial or a unity
                // video, 2 flips a coin between a startapp popup and a unity video, and 3 resets
                // and shows the interstitial or a startapp reward ad.
                try {
                    //Counter
                    countpopweekend++;
                    if (countpopweekend == 1) {
                        if (admobP.isReady()) {
                            showDialog();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    admobP.showInterstitial();
                                }
                            }, 1000);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    hideDialog();
                                }
                            }, 4000);
                        } else {
                            unity.showVideo();
                        }
                    }
                    if (countpopweekend == 2) {
                        //show Popup random startapp or unity
                        if (new Random().nextBoolean()) {
                            startapp.showPopupStartApp();
                        } else {
                            unity.showVideo();
                        }
                    }
                    if (countpopweekend == 3) {
                        // The reset comes before any show call, so even if the rest of this step
                        // throws, the next call starts again at step 1.
                        countpopweekend = 0;
                        if (admobP.isReady()) {
                            showDialog();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    admobP.showInterstitial();
                                }
                            }, 1000);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    hideDialog();
                                }
                            }, 4000);
                        } else {//Display more Ad
                            // This fallback differs from the other branches: it uses the startapp
                            // reward ad, not a popup or a unity video.
                            startapp.showRewardStartApp();
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    //Show RewardVideo on Saturday and Sunday
    private void showVideoWeekend() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Three-step video cycle for weekends: AdMob rewarded video with a unity fallback,
                // then unity, then a reset followed by AdMob with a unity fallback again. This is
                // shorter than the five-step weekday video rotation.
                try {
                    //Counter
                    countvidweekend++;
                    if (countvidweekend == 1) {
                        //Click 1 time display RewardVideo from Admob
                        if (admobV.isReady()) {
                            showDialog();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    admobV.showVideo();
                                }
                            }, 1000);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    hideDialog();
                                }
                            }, 4000);
                        } else {
                            unity.showVideo();
                        }
                    }
                    if (countvidweekend == 2) {
                        //Display another video when pressed two times
                        unity.showVideo();
                    }
                    if (countvidweekend == 3) {
                        // The reset comes before the show, as in showPopupWeekend, so the next
                        // call returns to step 1 whatever happens in the rest of this step.
                        countvidweekend = 0;
                        if (admobV.isReady()) {
                            showDialog();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    admobV.showVideo();
                                }
                            }, 1000);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    hideDialog();
                                }
                            }, 4000);
                        } else {
                            unity.showVideo();
                        }
                    }
                } catch (Exception ignored) {

                }
            }
        });
    }

    //Show Ad controller & Count
    public void showAdsControl() {
        // Weekend versus weekday selects a counter family, and a coin flip then picks the popup or
        // video branch. The four counters advance independently: for example, on a Tuesday two
        // video picks and one interstitial pick leave video at 2 and inter at 1, while both
        // weekend counters stay unchanged.
        try {
            //Get Calendar Function
            Calendar calendar = Calendar.getInstance();
            //Get day of week
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            // DAY_OF_WEEK follows the device's default time zone.
            switch (dayOfWeek) {

                case Calendar.SUNDAY://On the weekend
                case Calendar.SATURDAY://On the weekend
                    if (new Random().nextBoolean()) {
                        showPopupWeekend();
                    } else {
                        showVideoWeekend();
                    }
                    break;
                default://Non-weekend
                    // Each call builds a new Random, so the choice does not depend on earlier
                    // picks or on any of the counters.
                    if (new Random().nextBoolean()) {
                        showVideo();
                    } else {
                        showInterstitial();
                    }
            }
        } catch (Exception ignored) {
        }
    }


    //Handle Activity
    public void onStartActivity() {
        // Start, stop, pause, resume and destroy go only to the two AdMob wrappers. The null
        // checks cover calls that arrive before initAd's Runnable has assigned them.
        if (admobP != null)
            admobP.onStartActivity();
        if (admobV != null)
            admobV.onStartActivity();
    }

    public void onStopActivity() {
        if (admobP != null)
            admobP.onStopActivity();
        if (admobV != null)
            admobV.onStopActivity();
    }

    public void onPauseActivity() {
        if (admobP != null)
            admobP.onPauseActivity();
        if (admobV != null)
            admobV.onPauseActivity();
    }

    public void onResumeActivity() {
        if (admobP != null)
            admobP.onResumeActivity();
        if (admobV != null)
            admobV.onResumeActivity();
    }

    public void onDestroyActivity() {
        if (admobP != null)
            admobP.onDestroyActivity();
        if (admobV != null)
            admobV.onDestroyActivity();
    }

    public void onBackPressedActivity() {
        // Only startapp receives back presses; neither AdMob wrapper nor unity gets this call.
        if (startapp != null)
            startapp.onBackPressedActivity();
    }
}
