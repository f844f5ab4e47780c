/*
 * Checks the paywall screen MainAward: its layout, its back and close behaviour, the purchase
 * dialog, billing through BillingProcessor, and the free preview shown behind DialogLoading. Every
 * test reaches the paywall as a user would through openPaywall. Billing never succeeds here:
 * purchases post errors and ownership comes only from BillingProcessor.OWNED_BY_TESTS.
 */
package com.android.vending.v4.billing;

import static com.android.uzi.AdTestSupport.idle;
import static com.android.uzi.AdTestSupport.logs;
import static com.android.vending.v4.billing.AppScreens.afterSplash;
import static com.android.vending.v4.billing.AppScreens.assertShows;
import static com.android.vending.v4.billing.AppScreens.openPaywall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.uzi.DialogLoading;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.gartaro.pinkgranny2020.MainActivity;
import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PaywallTest {

    /**
     * Reads the text of a child that must be a TextView.
     */
    private static String text(ViewGroup parent, int child) {
        return ((TextView) parent.getChildAt(child)).getText().toString();
    }

    @Test
    public void paywallShowsBannerAboveItsWhitePanelAndIgnoresBack() throws Exception {
        MainAward paywall = openPaywall();
        assertSame(paywall.rootView, ((ViewGroup) paywall.findViewById(android.R.id.content)).getChildAt(0));
        assertShows("banner.png", paywall.ln_banner);
        // The banner's bottom meets the panel's top, and the panel reaches the bottom of the root,
        // so it fills everything below the banner.
        assertEquals(paywall.rl_bottom.getTop(), paywall.ln_banner.getBottom());
        assertEquals(paywall.rootView.getHeight(), paywall.rl_bottom.getBottom());
        // Opaque white; 0xff929292 below is an opaque gray.
        assertEquals(0xffffffff, ((ColorDrawable) paywall.rl_bottom.getBackground()).getColor());
        assertShows("award_continue.png", paywall.btnContinue);
        assertShows("award_preview.png", paywall.btnFreeview);
        assertSame(paywall.rl_bottom, paywall.btnContinue.getParent());
        assertSame(paywall.rl_bottom, paywall.btnFreeview.getParent());
        assertSame(paywall.rl_bottom, paywall.txtdes.getParent());
        assertEquals(paywall.des, paywall.txtdes.getText().toString());
        assertEquals(0xff929292, paywall.txtdes.getCurrentTextColor());
        assertShows("award_close.png", paywall.btnClose);
        // The close button sits 10 dp from the top-left corner; at a density of 1.0 that is 10 px.
        int margin = Utils.dpToPx(paywall, 10);
        assertEquals(margin, paywall.btnClose.getLeft());
        assertEquals(margin, paywall.btnClose.getTop());

        // Back does nothing here; close is the only way to leave.
        paywall.onBackPressed();
        assertFalse(paywall.isFinishing());
    }

    @Test
    public void closeLeavesThePaywallForTheGame() throws Exception {
        MainAward paywall = openPaywall();
        paywall.btnClose.performClick();
        assertTrue(paywall.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(paywall).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void continueShowsThePurchaseCardUntilItsCloseIsTapped() throws Exception {
        MainAward paywall = openPaywall();
        paywall.btnContinue.performClick();
        // idle(0) runs anything posted by the click before the dialog is looked up.
        idle(0);
        ContinueDialog dialog = (ContinueDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Layout order matters: content holds root, whose child 0 is the card and child 1 the
        // close button; the card holds a title, then the free trial, then the month option.
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup card = (ViewGroup) root.getChildAt(0);
        assertShows("popupwindow_buy_ad_bg.png", card);
        assertEquals(0xff000000, ((TextView) card.getChildAt(0)).getCurrentTextColor());
        ViewGroup tryForFree = (ViewGroup) card.getChildAt(1);
        ViewGroup month = (ViewGroup) card.getChildAt(2);
        assertShows("popupwindow_buy_ad_free_day_bg.png", tryForFree);
        assertEquals("TRY FOR FREE", text(tryForFree, 0));
        assertEquals("3 days free", text(tryForFree, 1));
        assertShows("popupwindow_buy_ad_month.png", month);
        assertEquals("1 MONTH $14.99", text(month, 0));
        assertShows("award_close.png", root.getChildAt(1));
        // The close button starts 11 dp below the card's bottom.
        assertEquals(card.getBottom() + Utils.dpToPx(paywall, 11), root.getChildAt(1).getTop());

        // The dialog ignores back as well; only its close button dismisses it, and that leaves the
        // paywall open and starts nothing.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        root.getChildAt(1).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(paywall.isFinishing());
        assertNull(shadowOf(paywall).getNextStartedActivity());
    }

    @Test
    public void eachPurchaseButtonAsksBillingForItsProductAndShowsItsError() throws Exception {
        MainAward paywall = openPaywall();
        paywall.btnContinue.performClick();
        ViewGroup card = (ViewGroup) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);

        // The free-trial option requests a purchase; billing logs it and posts an error, and
        // idle(0) delivers it as the "Buy Error" toast.
        card.getChildAt(1).performClick();
        idle(0);
        assertEquals("Buy Error", ShadowToast.getTextOfLatestToast());
        card.getChildAt(2).performClick();
        // The month option buys the second product, and paymentSUB subscribes to it; each request
        // posts its own error, so three toasts in all.
        paywall.paymentSUB(ConfigInApp.PRODUCT_ID_IAP_2);
        idle(0);
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(List.of("purchase iap.pinkgranny.19.99: billing unavailable",
                "purchase iap.pinkgranny.9.99: billing unavailable",
                "subscribe iap.pinkgranny.9.99: billing unavailable"), logs("Billing"));
        // Ownership is read from OWNED_BY_TESTS, which is empty here, so neither check passes.
        assertFalse(paywall.checkPayIAP(ConfigInApp.PRODUCT_ID_IAP) || paywall.checkPaySUB(ConfigInApp.PRODUCT_ID_IAP_2));

        // Calling the handler directly is the only way to reach the success path, which sets
        // isPurchased.
        paywall.billingHandler.onProductPurchased(ConfigInApp.PRODUCT_ID_IAP, null);
        assertTrue(paywall.isPurchased);
    }

    @Test
    public void owningEitherProductTakesTheSplashStraightToTheGame() throws Exception {
        try {
            for (String owned : new String[] {ConfigInApp.PRODUCT_ID_IAP, ConfigInApp.PRODUCT_ID_IAP_2}) {
                // Exactly one product is owned per round, so each id alone must send the splash to
                // the game.
                BillingProcessor.OWNED_BY_TESTS.clear();
                BillingProcessor.OWNED_BY_TESTS.add(owned);
                assertEquals(owned, MainActivity.class.getName(),
                        afterSplash(AppScreens.launch()).getComponent().getClassName());
            }
        } finally {
            // OWNED_BY_TESTS is static and outlives this test, so it is emptied even when an
            // assertion fails.
            BillingProcessor.OWNED_BY_TESTS.clear();
        }
    }

    @Test
    public void previewPlaysALoadedVideoBehindTheLoadingDialogThenOpensTheGame() throws Exception {
        MainAward paywall = openPaywall();
        // Lets the rewarded video load before the tap, so preview takes its loaded path.
        idle(AdRequest.LOAD_MILLIS);
        paywall.btnFreeview.performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof DialogLoading && loading.isShowing());
        // The AdMob log line written when the rewarded video is shown.
        String shown = "rewarded video shown ca-app-pub-0000000000000000/0000000000";
        // The video plays at 799 + 1 = 800 ms after the tap, and by then the paywall has finished,
        // started the game and closed the dialog.
        idle(799);
        assertFalse(logs("AdMob").contains(shown));
        idle(1);
        assertTrue(logs("AdMob").contains(shown));
        assertTrue(paywall.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(paywall).getNextStartedActivity().getComponent().getClassName());
        assertFalse(loading.isShowing());
    }

    @Test
    public void previewWithoutALoadedVideoRequestsOneAndStays() throws Exception {
        MainAward paywall = openPaywall();
        paywall.btnFreeview.performClick();
        // Two load lines: the one made when the paywall opened and the one the tap adds, as no
        // video was ready yet.
        assertEquals(2, logs("AdMob").stream().filter(msg -> msg.startsWith("rewarded video load")).count());
        assertNull(ShadowDialog.getLatestDialog());
        idle(5000);
        assertFalse(paywall.isFinishing());
    }

    @Test
    public void previewLoadingDialogGoesAfterFiveSecondsWhenTheVideoNeverPlays() throws Exception {
        MainAward paywall = openPaywall();
        idle(AdRequest.LOAD_MILLIS);
        paywall.btnFreeview.performClick();
        // Destroying the video right after the tap means it never plays, so only the timeout
        // closes the dialog.
        paywall.video.destroy(paywall);
        Dialog loading = ShadowDialog.getLatestDialog();
        // The dialog lasts until 4999 + 1 = 5000 ms, and the paywall stays open afterwards.
        idle(4999);
        assertTrue(loading.isShowing());
        idle(1);
        assertFalse(loading.isShowing());
        assertFalse(paywall.isFinishing());
    }
}
