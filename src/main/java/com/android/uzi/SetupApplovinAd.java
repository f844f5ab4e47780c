/*
 * Wraps an AppLovin interstitial. The constructor creates the interstitial dialog, attaches
 * display and playback listeners, and requests the next interstitial; the load listener stores the
 * received ad in loadedAd. isReady needs both that stored ad and the dialog's own readiness, and
 * showAd renders the stored ad when ready or otherwise requests another. All lifecycle hooks do
 * nothing, and this class never calls the reward callback inherited from ABase.
 */
package com.android.uzi;

import android.app.Activity;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

public class SetupApplovinAd extends ABase {

    private AppLovinAd loadedAd;
    private AppLovinInterstitialAdDialog interstitialAd;


    protected SetupApplovinAd(Activity activity) {
        super(activity);
        initAd();
    }

    // interface listener ads
    private AppLovinAdLoadListener adLoadListener = new AppLovinAdLoadListener() {
        @Override
        public void adReceived(AppLovinAd ad) {
            // Only a successful load sets loadedAd; a failed load leaves any earlier ad in place.
            loadedAd = ad;
        }

        @Override
        public void failedToReceiveAd(int errorCode) {

        }
    };

    private AppLovinAdDisplayListener appLovinAdDisplayListener = new AppLovinAdDisplayListener() {
        @Override
        public void adDisplayed(AppLovinAd ad) {

        }

        @Override
        public void adHidden(AppLovinAd ad) {

        }
    };

    private AppLovinAdVideoPlaybackListener adVideoPlaybackListener = new AppLovinAdVideoPlaybackListener() {
        @Override
        public void videoPlaybackBegan(AppLovinAd ad) {

        }

        @Override
        public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {

        }
    };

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

    // khời tạo quảng cáo
    public void initAd() {
        try {
            // khởi tạo interstitial ads
            interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(mActivity), mActivity);
            // add listener ads
            interstitialAd.setAdDisplayListener(appLovinAdDisplayListener);
            interstitialAd.setAdVideoPlaybackListener(adVideoPlaybackListener);
            // load ads
            loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // load ads
    private void loadAd() {
        try {
            AppLovinSdk.getInstance(mActivity).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, adLoadListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isReady() {
        boolean isReady = false;
        try {
            // loadedAd is checked first, so a null ad short-circuits before the dialog is queried.
            // Any exception makes isReady return false.
            if (loadedAd != null && interstitialAd.isAdReadyToDisplay()) {
                isReady = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isReady;
    }

    // hiển thị ads
    public void showAd() {
        try {
            if (isReady()) {
                // showAndRender displays the specific ad that the load listener stored, not
                // whatever the SDK loads next.
                interstitialAd.showAndRender(loadedAd);
            } else {
                // When the ad is not ready, nothing is shown and a new ad is requested instead, so
                // the caller has to call showAd again later.
                loadAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
