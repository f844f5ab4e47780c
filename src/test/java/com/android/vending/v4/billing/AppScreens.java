/*
 * Walks the app's screens the way a user would. launch resolves the package's launch intent to
 * SplashActivity, afterSplash lets the splash's 1.5 s pass and takes the intent it started, and
 * start builds whatever activity an intent names. openPaywall chains the three, and assertShows
 * compares a view's background bitmap with an asset.
 */
package com.android.vending.v4.billing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.android.uzi.AdTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

/**
 * Starts the app as the launcher does and follows it from screen to screen.
 */
final class AppScreens {
    private AppScreens() {
    }

    static Activity start(Intent intent) throws ClassNotFoundException {
        // Robolectric builds an activity from its class, so the class is loaded from the intent's
        // component name; the intent is passed on too, so the screen sees what it was started
        // with.
        Class<?> screen = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
    }

    static SplashActivity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // The cast fails with ClassCastException if the launcher's intent names any other screen.
        return (SplashActivity) start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /**
     * The screen that the splash opens once its 1.5 s have passed.
     */
    static Intent afterSplash(SplashActivity splash) {
        AdTestSupport.idle(1500);
        // Returns null if the splash started nothing within that time.
        return shadowOf(splash).getNextStartedActivity();
    }

    static MainAward openPaywall() throws Exception {
        return (MainAward) start(afterSplash(launch()));
    }

    static void assertShows(String asset, View view) throws Exception {
        // The view's background must be a BitmapDrawable, or this cast fails.
        Bitmap shown = ((BitmapDrawable) view.getBackground()).getBitmap();
        try (InputStream in = view.getContext().getAssets().open(asset)) {
            // sameAs compares size, config and every pixel; the asset name is the failure message.
            assertTrue(asset, shown.sameAs(BitmapFactory.decodeStream(in)));
        }
    }
}
