// Stand-in for the Google Mobile Ads SDK's rewarded video ad: loads and plays locally, reaching no ad network.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

/**
 * Made once by MobileAds.getRewardedVideoAdInstance; the last listener set is the one told.
 */
public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private String adUnitId;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * The video arrives on the main looper once the load time has passed.
     */
    public void loadAd(final String adUnitId, AdRequest request) {
        Log.d("AdMob", "rewarded video load " + adUnitId);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                RewardedVideoAd.this.adUnitId = adUnitId;
                loaded = true;
                if (listener != null) {
                    listener.onRewardedVideoAdLoaded();
                }
            }
        }, AdRequest.LOAD_MILLIS);
    }

    /**
     * Plays the loaded video to its end and rewards it; with nothing loaded nothing is shown.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i("AdMob", "rewarded video shown " + adUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoAdOpened();
                    listener.onRewardedVideoStarted();
                    listener.onRewardedVideoCompleted();
                    listener.onRewarded(new RewardItem() {
                    });
                    listener.onRewardedVideoAdClosed();
                }
            }
        });
    }

    public void pause(Context context) {
        Log.d("AdMob", "rewarded video paused");
    }

    public void resume(Context context) {
        Log.d("AdMob", "rewarded video resumed");
    }

    public void destroy(Context context) {
        Log.d("AdMob", "rewarded video destroyed");
        listener = null;
        loaded = false;
    }
}
