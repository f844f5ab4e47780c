/*
 * Drives the game's AdController under Robolectric and checks, from the INFO log lines the ad SDK
 * classes write, which network shows an ad at each point. Some tests start the full game screen
 * through RecordingMainActivity, which exposes its AdController and counts rewards. Others build a
 * bare AdController on a plain Activity and call one of its private rotation methods by reflection
 * through rotate. Time moves only through AdTestSupport.idle on the main looper, so ad loading,
 * the loading dialog and posted callbacks happen when a test idles for them.
 */
package com.android.uzi;

import static com.android.uzi.AdTestSupport.ADMOB_INTERSTITIAL;
import static com.android.uzi.AdTestSupport.ADMOB_VIDEO;
import static com.android.uzi.AdTestSupport.STARTAPP_POPUP;
import static com.android.uzi.AdTestSupport.STARTAPP_VIDEO;
import static com.android.uzi.AdTestSupport.UNITY;
import static com.android.uzi.AdTestSupport.idle;
import static com.android.uzi.AdTestSupport.shownAds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.gartaro.pinkgranny2020.RecordingMainActivity;
import com.gartaro.pinkgranny2020.SDK;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdControllerTest {

    /**
     * setup runs create, start and resume, which is what registers the game with SDK so that
     * SDK.onShowAds reaches it.
     */
    private static RecordingMainActivity startGame() {
        return Robolectric.buildActivity(RecordingMainActivity.class).setup().get();
    }

    @Test
    public void showAdsFromTheGameShowsAnAdMobAdBehindTheLoadingDialog() {
        AdController ads = startGame().adController();
        // Gives the AdMob requests made at start-up their load time, so AdMob ads are ready before
        // the game asks for one.
        idle(AdRequest.LOAD_MILLIS);
        // Which rotation runs depends on the real weekday, so the expected counters are worked out
        // from today rather than fixed.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        boolean weekend = day == Calendar.SATURDAY || day == Calendar.SUNDAY;

        SDK.onShowAds();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof DialogLoading && loading.isShowing());
        // The dialog shows at once but the ad waits: nothing at 999 ms, and the ad appears at 999
        // + 1 = 1000 ms.
        idle(999);
        assertEquals(0, shownAds().size());
        idle(1);
        // Exactly one rotation counter has moved; inter (weekday) or countpopweekend (weekend)
        // means an interstitial was chosen, otherwise a rewarded video.
        boolean interstitial = ads.inter + ads.countpopweekend == 1;
        assertEquals(Arrays.asList(interstitial ? ADMOB_INTERSTITIAL : ADMOB_VIDEO), shownAds());
        assertEquals(weekend ? 0 : 1, ads.inter + ads.video);
        assertEquals(weekend ? 1 : 0, ads.countpopweekend + ads.countvidweekend);
        // The dialog stays until 999 + 1 + 2999 + 1 = 4000 ms after the request, then closes.
        idle(2999);
        assertTrue(loading.isShowing());
        idle(1);
        assertFalse(loading.isShowing());
    }

    @Test
    public void showAdsDoesNothingWithoutARegisteredGame() {
        AdController ads = startGame().adController();
        idle(AdRequest.LOAD_MILLIS);
        // With the game unregistered, onShowAds must do nothing: no dialog, no ad and no counter
        // moved.
        SDK.release();

        SDK.onShowAds();
        idle(4000);
        assertEquals(0, shownAds().size());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, ads.inter + ads.video + ads.countpopweekend + ads.countvidweekend);
    }

    @Test
    public void rewardedAdsOfEachNetworkRewardTheGame() {
        RecordingMainActivity game = startGame();
        AdController ads = game.adController();
        idle(AdRequest.LOAD_MILLIS);

        // Each network's rewarded path is called directly; idle(0) runs the posted callbacks, and
        // each finished video adds one to RecordingMainActivity.rewards.
        ads.admobV.showVideo();
        idle(0);
        assertEquals(1, game.rewards);
        ads.unity.showVideo();
        idle(0);
        assertEquals(2, game.rewards);
        ads.startapp.showRewardStartApp();
        idle(0);
        assertEquals(3, game.rewards);
        assertEquals(Arrays.asList(ADMOB_VIDEO, UNITY, STARTAPP_VIDEO), shownAds());
    }

    @Test
    public void rewardedAdsLeftBeforeTheirEndDoNotRewardTheGame() throws Exception {
        RecordingMainActivity game = startGame();
        idle(AdRequest.LOAD_MILLIS);
        // Reaches the private listener of the AdMob rewarded ad by reflection and reports the
        // video opened and then closed with no reward callback in between.
        Field admob = RewardedVideoAd.class.getDeclaredField("listener");
        admob.setAccessible(true);
        RewardedVideoAdListener closed = (RewardedVideoAdListener) admob.get(MobileAds.getRewardedVideoAdInstance(game));
        closed.onRewardedVideoAdOpened();
        closed.onRewardedVideoAdClosed();
        // Unity's listener is static, so it is read from a null instance and told the video was
        // SKIPPED; neither early exit may reward the game.
        Field unity = UnityAds.class.getDeclaredField("listener");
        unity.setAccessible(true);
        ((IUnityAdsListener) unity.get(null)).onUnityAdsFinish("defaultVideoAndPictureZone", UnityAds.FinishState.SKIPPED);
        assertEquals(0, game.rewards);
    }

    /**
     * Runs the named rotation for the given steps and gives what each step showed. Without
     * loadedAdMob no AdMob ad ever arrives; with it each step gets the time to load the next.
     */
    private static List<String> rotate(String rotation, int steps, boolean loadedAdMob) throws Exception {
        // A fresh Activity and AdController per call, so each rotation starts its counters from
        // zero.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdController ads = new AdController(activity);
        // The rotation methods are private and take no arguments, so they are looked up by name
        // and opened with setAccessible.
        Method step = AdController.class.getDeclaredMethod(rotation);
        step.setAccessible(true);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < steps; i++) {
            // With loadedAdMob the next AdMob ad gets its load time first; idle(0) only runs what
            // is already due, so AdMob never loads.
            idle(loadedAdMob ? AdRequest.LOAD_MILLIS : 0);
            // Only the lines logged after this index belong to this step.
            int before = shownAds().size();
            step.invoke(ads);
            // The 4000 ms lets any delayed show or fallback of this step finish before the next
            // step begins.
            idle(loadedAdMob ? 4000 : 0);
            // Joining gives one entry per step: an empty string if it showed nothing, several
            // names if it showed more than one.
            shown.add(String.join(", ", shownAds().subList(before, shownAds().size())));
        }
        return shown;
    }

    @Test
    public void weekdayInterstitialRotationRunsFourStepsWithItsFallbacks() throws Exception {
        // The fifth entry repeats the first, so the cycle is four steps; without AdMob, step 1
        // falls back to Unity and step 3 to the StartApp popup.
        assertEquals(Arrays.asList(ADMOB_INTERSTITIAL, STARTAPP_POPUP, ADMOB_INTERSTITIAL, UNITY, ADMOB_INTERSTITIAL),
                rotate("showInterstitial", 5, true));
        assertEquals(Arrays.asList(UNITY, STARTAPP_POPUP, STARTAPP_POPUP, UNITY, UNITY),
                rotate("showInterstitial", 5, false));
    }

    @Test
    public void weekdayVideoRotationRunsFiveStepsWithItsFallbacks() throws Exception {
        // The sixth entry repeats the first, so the cycle is five steps; without AdMob, steps 1
        // and 4 fall back to Unity.
        assertEquals(Arrays.asList(ADMOB_VIDEO, STARTAPP_VIDEO, UNITY, ADMOB_VIDEO, UNITY, ADMOB_VIDEO),
                rotate("showVideo", 6, true));
        assertEquals(Arrays.asList(UNITY, STARTAPP_VIDEO, UNITY, UNITY, UNITY, UNITY),
                rotate("showVideo", 6, false));
    }

    @Test
    public void weekendPopupRotationRunsThreeStepsWithItsFallbacks() throws Exception {
        // Step 2 may show either the StartApp popup or Unity, so it is taken out and checked on
        // its own; AdMob at steps 1 and 4 shows a three-step cycle.
        List<String> loaded = rotate("showPopupWeekend", 4, true);
        assertTrue(Arrays.asList(STARTAPP_POPUP, UNITY).contains(loaded.remove(1)));
        assertEquals(Arrays.asList(ADMOB_INTERSTITIAL, ADMOB_INTERSTITIAL, ADMOB_INTERSTITIAL), loaded);
        List<String> unloaded = rotate("showPopupWeekend", 4, false);
        assertTrue(Arrays.asList(STARTAPP_POPUP, UNITY).contains(unloaded.remove(1)));
        // Without AdMob, step 1 falls back to Unity and step 3 to the StartApp rewarded video.
        assertEquals(Arrays.asList(UNITY, STARTAPP_VIDEO, UNITY), unloaded);
    }

    @Test
    public void weekendVideoRotationRunsThreeStepsWithItsFallbacks() throws Exception {
        // Step 4 repeats step 1, a three-step cycle; without AdMob every step falls back to Unity.
        assertEquals(Arrays.asList(ADMOB_VIDEO, UNITY, ADMOB_VIDEO, ADMOB_VIDEO), rotate("showVideoWeekend", 4, true));
        assertEquals(Arrays.asList(UNITY, UNITY, UNITY, UNITY), rotate("showVideoWeekend", 4, false));
    }
}
