/*
 * Activity base class that owns an anjlab BillingProcessor created in onCreate and exposes
 * purchase, subscription and ownership checks. A successful purchase sets isPurchased through
 * billingHandler, and billing errors show a short toast on the UI thread. The two click helpers
 * start one-time purchases of the product IDs in ConfigInApp.
 */
package com.android.vending.v4.billing;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

public class BaseActivity extends Activity {
	/**
	 * Reset in onCreate and set true only by onProductPurchased below.
	 */
	protected boolean isPurchased = false;
	/**
	 * Null until onCreate runs, so the check and pay methods need onCreate to have run first.
	 */
	private BillingProcessor bp;
	protected Activity mActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		isPurchased = false;
		
		initBilling();
	}

	private void initBilling() {
		bp = new BillingProcessor(this, ConfigInApp.LICENSE_KEY,
				ConfigInApp.MERCHANT_ID, billingHandler);
	}

	private void showToastMsg(final String msg) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * A field initializer runs before onCreate, so the handler already exists when initBilling
	 * passes it in.
	 */
	BillingProcessor.IBillingHandler billingHandler = new BillingProcessor.IBillingHandler() {
		@Override
		public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
			try {
				isPurchased = true;
			} catch (Exception e) {
			}
		}

		@Override
		public void onBillingInitialized() {
		}

		@Override
		public void onBillingError(int errorCode, @Nullable Throwable error) {
			showToastMsg("Buy Error");
		}

		@Override
		public void onPurchaseHistoryRestored() {
		}
	};

	public boolean checkPayIAP(String idIAP) {
		return bp.isPurchased(idIAP);
	}

	public boolean checkPaySUB(String idSUB) {
		return bp.isSubscribed(idSUB);
	}

	public void paymentIAP(String idIAP) {
		bp.purchase(mActivity, idIAP);
	}

	public void paymentSUB(String idSUB) {
		bp.subscribe(mActivity, idSUB);
	}

	/**
	 * This overload takes a name, unlike Object.getClass(). It returns null and prints the stack
	 * trace when the class is not found.
	 */
	public Class<?> getClass(String className) {
		Class<?> cls = null;
		try {
			cls = Class.forName(className);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return cls;
	}
	
	public void iAPFreeClick() {
		paymentIAP(ConfigInApp.PRODUCT_ID_IAP);
	}
	
	public void iAPSubClick() {
		// Starts a one-time purchase, not a subscription, of the second product ID.
		paymentIAP(ConfigInApp.PRODUCT_ID_IAP_2);
	}

}
