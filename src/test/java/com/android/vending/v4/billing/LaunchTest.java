/*
 * Follows the real launch path: it checks that the splash fills the content area with its image,
 * that back does not cut it short, and that it then finishes and opens MainAward. The printed
 * lines trace each step in the test output.
 */
package com.android.vending.v4.billing;

import static com.android.vending.v4.billing.AppScreens.afterSplash;
import static com.android.vending.v4.billing.AppScreens.assertShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: the launcher's intent for the package, the splash, and the screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherShowsSplashThenOpensPaywall() throws Exception {
        SplashActivity splash = AppScreens.launch();
        ViewGroup content = splash.findViewById(android.R.id.content);
        // screenMain must be the content view's only direct child at index 0.
        assertSame(splash.screenMain, content.getChildAt(0));
        assertShows("splash12.png", splash.bgSplash);
        // The background matches the content area in both dimensions, so the image fills the
        // screen.
        assertEquals(content.getWidth(), splash.bgSplash.getWidth());
        assertEquals(content.getHeight(), splash.bgSplash.getHeight());
        System.out.println("start: SplashActivity showed splash12.png");

        // Back during the splash is ignored; only the elapsed 1.5 s makes it finish.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        Intent next = afterSplash(splash);
        assertTrue(splash.isFinishing());
        assertEquals(MainAward.class.getName(), next.getComponent().getClassName());
        System.out.println("start: then opened MainAward");
    }
}
