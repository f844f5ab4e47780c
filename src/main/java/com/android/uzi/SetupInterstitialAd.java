/*
 * Wraps an AdMob interstitial and keeps isLoaded in step with its AdListener: it becomes true only
 * on onAdLoaded and false on open, close, failure or leaving the app. Creation, loading and
 * showing are all posted to the UI thread. Closing the ad triggers a reload, so a new interstitial
 * is fetched after each display. A failed load is not retried here; a later showInterstitial on a
 * not-ready ad starts a new load instead of showing.
 */
package com.android.uzi;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SetupInterstitialAd extends ABase {

    private InterstitialAd interstitialAd;

    // biến kiểm tra sẵn sàng
    private boolean isLoaded = false;

    protected SetupInterstitialAd(Activity activity) {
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


    //khởi tạp quảng cáo
    private void initAd() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The null check stops a repeated initAd from replacing the ad object and its
                    // listener, while loadAd still runs on every call.
                    if (interstitialAd == null) {

                        // khởi tạo
                        interstitialAd = new InterstitialAd(mActivity);

                        // gán id ads
                        interstitialAd.setAdUnitId(ConfigAd.ID_POPUP_ADMOB);

                        //Setup Listener
                        interstitialAd.setAdListener(new AdListener() {
                            //đóng
                            @Override
                            public void onAdClosed() {
                                //Load ads
                                isLoaded = false;
                                // isLoaded is cleared before the reload, so isReady returns false
                                // until onAdLoaded fires for the new request.
                                loadAd();
                                super.onAdClosed();
                            }

                            //ads đã được tải
                            @Override
                            public void onAdLoaded() {
                                //ready
                                isLoaded = true;
                                //print log
                                Log.d("SDK_TEST", "admob_inter_isloaded");

                                super.onAdLoaded();
                            }

                            //Tải quảng cáo không thành công
                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                //not ready
                                isLoaded = false;
                                super.onAdFailedToLoad(errorCode);
                            }

                            @Override
                            public void onAdLeftApplication() {
                                //not ready
                                isLoaded = false;
                                super.onAdLeftApplication();
                            }

                            // Marking the ad not ready when it opens makes a second show request
                            // during display start a load instead of showing again.
                            @Override
                            public void onAdOpened() {
                                //not ready
                                isLoaded = false;
                                super.onAdOpened();
                            }
                        });
                    }
                    //tải quảng cáo
                    loadAd();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //tải quảng cáo
    public void loadAd() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //Kiểm tra sẵn sàng
    public boolean isReady() {
        // Returns the flag kept by the listener without querying the SDK, so it reflects only the
        // last callback received.
        return isLoaded;
    }

    //Hiển thị quảng cáo
    public void showInterstitial() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    //Kiểm tra xem quảng cáo đã được tải chưa
                    if (isReady()) {
                        // After this show, the listener's onAdOpened clears isLoaded, and
                        // onAdClosed later reloads.
                        interstitialAd.show();
                    } else {
                        //Chạy tải quảng cáo
                        loadAd();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
