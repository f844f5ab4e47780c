/*
 * Checks each ad setup class on its own, reading the ad SDK logs to see when it requests an ad,
 * when isReady turns true or false, and that showing an ad leads to the next request. Each test
 * builds its setup class on a fresh Activity and advances the main looper to deliver loads and
 * display callbacks.
 */
package com.android.uzi;

import static com.android.uzi.AdTestSupport.ADMOB_INTERSTITIAL;
import static com.android.uzi.AdTestSupport.ADMOB_VIDEO;
import static com.android.uzi.AdTestSupport.idle;
import static com.android.uzi.AdTestSupport.logs;
import static com.android.uzi.AdTestSupport.shownAds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdSetupTest {
    /**
     * JUnit creates a new instance for each test method, so every test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void appLovinInterstitialRequestsAnAdAndShowsItOnceReceived() {
        SetupApplovinAd applovin = new SetupApplovinAd(activity);
        assertFalse(applovin.isReady());
        // showAd while the ad is not ready shows nothing and only sends a second request, hence
        // the two load lines.
        applovin.showAd();
        assertEquals(Arrays.asList("load INTERSTITIAL", "load INTERSTITIAL"), logs("AppLovin"));

        // idle(0) delivers the requested ad, after which the dialog is ready.
        idle(0);
        assertTrue(applovin.isReady());
        applovin.showAd();
        // Not ready while the ad is on screen; the dialog turns ready again once its posted
        // display run has hidden it.
        assertFalse(applovin.isReady());
        assertEquals(Collections.singletonList("AppLovin: interstitial shown INTERSTITIAL ad"), shownAds());
        idle(0);
        assertTrue(applovin.isReady());
    }

    @Test
    public void admobInterstitialIsReadyFromLoadToOpenAndReloadsAfterClose() {
        SetupInterstitialAd interstitial = new SetupInterstitialAd(activity);
        // Showing before the load has finished adds a second request instead of showing.
        interstitial.showInterstitial();
        assertEquals(2, logs("AdMob").size());
        assertFalse(interstitial.isReady());

        idle(AdRequest.LOAD_MILLIS);
        assertTrue(interstitial.isReady());
        interstitial.showInterstitial();
        // idle(0) runs the open callback; from then until the reload finishes, isReady is false.
        idle(0);
        assertFalse(interstitial.isReady());
        assertEquals(Collections.singletonList(ADMOB_INTERSTITIAL), shownAds());
        idle(AdRequest.LOAD_MILLIS);
        assertTrue(interstitial.isReady());
    }

    @Test
    public void admobRewardedVideoIsReadyFromLoadToOpenAndReloadsAfterClose() {
        SetupRewardVideoAd video = new SetupRewardVideoAd(activity);
        video.showVideo();
        assertEquals(2, logs("AdMob").size());
        assertFalse(video.isReady());

        idle(AdRequest.LOAD_MILLIS);
        assertTrue(video.isReady());
        video.showVideo();
        idle(0);
        assertFalse(video.isReady());
        assertEquals(Collections.singletonList(ADMOB_VIDEO), shownAds());
        idle(AdRequest.LOAD_MILLIS);
        assertTrue(video.isReady());
    }

    @Test
    public void startAppPauseAndResumeReachItsAd() {
        SetupStartAppAd startapp = new SetupStartAppAd(activity);
        // Pause and resume must reach the StartApp ad after its initialization, in that order.
        startapp.onPauseActivity();
        startapp.onResumeActivity();
        assertEquals(Arrays.asList("initialized YOUR_STARTAPP_APP_ID", "ad paused", "ad resumed"), logs("StartApp"));
    }
}
