/*
 * Checks the game screen MainActivity: start-up registers it with SDK and builds each network's
 * ads in a fixed order, lifecycle calls reach the AdMob rewarded video, back shows StartApp's back
 * ad and then leaves, and startActivity rewrites the developer page intent. Tests read the ad SDK
 * logs and use Robolectric's record of started activities.
 */
package com.gartaro.pinkgranny2020;

import static com.android.uzi.AdTestSupport.logs;
import static com.android.uzi.AdTestSupport.shownAds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.android.vending.v4.billing.MainAward;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The page intent that startActivity replaces with this app's own store page.
     */
    private static final String DEVELOPER_PAGE = "http://play.google.com/store/apps/developer?id=DVloper";

    @Test
    public void gameScreenRegistersBuildsItsAdsAndForwardsItsLifecycle() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // setup registers the activity as SDK.absSDK.
        assertSame(controller.get(), SDK.absSDK);
        // Order is checked: AdMob initializes, loads the interstitial and then the rewarded video,
        // and resume reaches the video last.
        assertEquals(Arrays.asList("initialized ca-app-pub-0000000000000000~0000000000",
                "interstitial load ca-app-pub-0000000000000000/2222222222",
                "rewarded video load ca-app-pub-0000000000000000/1111111111", "rewarded video resumed"), logs("AdMob"));
        assertEquals(Arrays.asList("initialized YOUR_STARTAPP_APP_ID"), logs("StartApp"));
        assertEquals(Arrays.asList("initialized YOUR_UNITY_GAME_ID"), logs("UnityAds"));

        // Clearing the log leaves only the teardown messages; stop adds none.
        ShadowLog.clear();
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("rewarded video paused", "rewarded video destroyed"), logs("AdMob"));
    }

    @Test
    public void backOnTheGameScreenShowsStartAppsBackAdThenLeaves() {
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Cleared so that only the back ad counts.
        ShadowLog.clear();
        game.onBackPressed();
        assertEquals(Arrays.asList("StartApp: back ad shown"), shownAds());
        assertTrue(game.isFinishing());
    }

    @Test
    public void developerPageOpensThisAppsMarketPage() {
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The developer page becomes the market details page for the app's own package, with the
        // three flags checked below.
        game.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(DEVELOPER_PAGE)));
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals("market://details?id=com.gartaro.pinkgranny2020", started.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK, started.getFlags());
    }

    @Test
    public void developerPageFallsBackToTheWebStorePageWithoutAMarketApp() {
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=com.gartaro.pinkgranny2020"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web details page resolves to an activity, and checkActivities(true) makes
        // startActivity throw for an intent nothing resolves, so the market intent fails and the
        // web page is started instead.
        shadowOf(game.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(game.getApplication()).checkActivities(true);

        game.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(DEVELOPER_PAGE)));
        assertEquals(web.getDataString(), shadowOf(game).getNextStartedActivity().getDataString());
    }

    @Test
    public void otherIntentsStartAsGiven() {
        // A different store page and an explicit screen intent must both start unchanged.
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=other"));
        Intent screen = new Intent(game, MainAward.class);
        game.startActivity(page);
        assertEquals(page.getDataString(), shadowOf(game).getNextStartedActivity().getDataString());
        game.startActivity(screen);
        assertEquals(new ComponentName(game, MainAward.class), shadowOf(game).getNextStartedActivity().getComponent());
    }
}
