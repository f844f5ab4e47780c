// Stand-in for the Unity Ads SDK: plays its videos locally, reaching no ad network.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class UnityAds {
    public enum FinishState {
        COMPLETED, SKIPPED
    }

    public enum UnityAdsError {
    }

    private static IUnityAdsListener listener;

    /**
     * Keeps the listener; from then on every placement is ready.
     */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        Log.d("UnityAds", "initialized " + gameId);
        UnityAds.listener = listener;
    }

    public static boolean isReady(String placementId) {
        return listener != null;
    }

    /**
     * Plays the placement's video to its end; before initialize nothing is ready and nothing plays.
     */
    public static void show(Activity activity, final String placementId) {
        final IUnityAdsListener shown = listener;
        if (shown == null) {
            return;
        }
        Log.i("UnityAds", "video shown " + placementId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                shown.onUnityAdsStart(placementId);
                shown.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            }
        });
    }
}
