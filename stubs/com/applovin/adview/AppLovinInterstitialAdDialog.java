// Stand-in for the AppLovin SDK's interstitial dialog: renders received ads locally.
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

public class AppLovinInterstitialAdDialog {
    private AppLovinAdDisplayListener displayListener;
    private AppLovinAdVideoPlaybackListener playbackListener;
    private boolean showing;

    AppLovinInterstitialAdDialog() {
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener displayListener) {
        this.displayListener = displayListener;
    }

    public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener playbackListener) {
        this.playbackListener = playbackListener;
    }

    /**
     * Ready for a received ad whenever no ad is on screen.
     */
    public boolean isAdReadyToDisplay() {
        return !showing;
    }

    /**
     * Displays the ad, plays its video to the end and hides it again.
     */
    public void showAndRender(final AppLovinAd ad) {
        showing = true;
        Log.i("AppLovin", "interstitial shown " + ad);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                displayListener.adDisplayed(ad);
                playbackListener.videoPlaybackBegan(ad);
                playbackListener.videoPlaybackEnded(ad, 100, true);
                displayListener.adHidden(ad);
                showing = false;
            }
        });
    }
}
