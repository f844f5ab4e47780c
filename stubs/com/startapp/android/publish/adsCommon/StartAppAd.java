// Stand-in for the StartApp SDK's ad: loads and shows locally, reaching no ad network.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    public enum AdMode {
        REWARDED_VIDEO
    }

    private VideoListener videoListener;
    private AdMode loadedMode;

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    /**
     * Shows the exit ad that back brings.
     */
    public static void onBackPressed(Context context) {
        Log.i("StartApp", "back ad shown");
    }

    public void onPause() {
        Log.d("StartApp", "ad paused");
    }

    public void onResume() {
        Log.d("StartApp", "ad resumed");
    }

    /**
     * Shows a popup ad, which is displayed and then hidden.
     */
    public boolean showAd(final AdDisplayListener listener) {
        Log.i("StartApp", "popup shown");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.adDisplayed(StartAppAd.this);
                listener.adHidden(StartAppAd.this);
            }
        });
        return true;
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void loadAd(final AdMode mode, final AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadedMode = mode;
                listener.onReceiveAd(StartAppAd.this);
            }
        });
    }

    /**
     * Shows what loadAd brought: a rewarded video plays to its end and its listener hears so.
     */
    public boolean showAd() {
        if (loadedMode != AdMode.REWARDED_VIDEO) {
            return false;
        }
        loadedMode = null;
        Log.i("StartApp", "rewarded video shown");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (videoListener != null) {
                    videoListener.onVideoCompleted();
                }
            }
        });
        return true;
    }
}
