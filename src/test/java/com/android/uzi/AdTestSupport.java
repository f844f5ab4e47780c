/*
 * Reads what happened from Robolectric's ShadowLog and moves the paused main looper's clock for
 * the ad tests. shownAds keeps only INFO lines, which is the level at which shown ads are logged,
 * while logs returns every message under one tag, such as loads and lifecycle events.
 */
package com.android.uzi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * What the ad SDK stand-ins logged, and time passing on the main looper.
 */
public final class AdTestSupport {
    /**
     * Each constant has the exact form shownAds builds, tag then ": " then message, so tests
     * compare whole lines.
     */
    static final String UNITY = "UnityAds: video shown defaultVideoAndPictureZone";
    static final String STARTAPP_POPUP = "StartApp: popup shown";
    static final String STARTAPP_VIDEO = "StartApp: rewarded video shown";
    static final String ADMOB_INTERSTITIAL = "AdMob: interstitial shown " + ConfigAd.ID_POPUP_ADMOB;
    static final String ADMOB_VIDEO = "AdMob: rewarded video shown " + ConfigAd.ID_VIDEO_ADMOB;

    private AdTestSupport() {
    }

    /**
     * The ads shown so far, one "network: ad" line each.
     */
    public static List<String> shownAds() {
        List<String> shown = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Log.d lines, such as the billing ones, never count as shown ads.
            if (item.type == Log.INFO) {
                shown.add(item.tag + ": " + item.msg);
            }
        }
        return shown;
    }

    public static List<String> logs(String network) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(network)) {
            messages.add(item.msg);
        }
        return messages;
    }

    public static void idle(long millis) {
        // idleFor runs every task due within the span and moves the clock; idle(0) runs only tasks
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
