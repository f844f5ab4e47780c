// Stand-in for the in-app billing library's processor: it reaches no store and answers unpaid.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class BillingProcessor {
    /**
     * The error a purchase reports: no store can be reached for billing.
     */
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    /**
     * Product ids that a test's own call owns; nothing else ever adds to it.
     */
    public static final Set<String> OWNED_BY_TESTS = new HashSet<>();

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    private final IBillingHandler handler;

    public BillingProcessor(Context context, String licenseKey, String merchantId, final IBillingHandler handler) {
        this.handler = handler;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.onBillingInitialized();
            }
        });
    }

    public boolean isPurchased(String productId) {
        return OWNED_BY_TESTS.contains(productId);
    }

    public boolean isSubscribed(String productId) {
        return OWNED_BY_TESTS.contains(productId);
    }

    public boolean purchase(Activity activity, String productId) {
        return reportUnavailable("purchase " + productId);
    }

    public boolean subscribe(Activity activity, String productId) {
        return reportUnavailable("subscribe " + productId);
    }

    private boolean reportUnavailable(String request) {
        Log.d("Billing", request + ": billing unavailable");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.onBillingError(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, null);
            }
        });
        return false;
    }
}
