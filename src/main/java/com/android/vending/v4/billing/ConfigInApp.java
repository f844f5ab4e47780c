/*
 * Constant billing settings read by BaseActivity: license key, merchant ID and two product IDs.
 */
package com.android.vending.v4.billing;

public class ConfigInApp {
    public static final String LICENSE_KEY = "YOUR_LICENSE_KEY";
    public static final String MERCHANT_ID = null; //replace to your merchant ID here

	public static final String PRODUCT_ID_IAP = "iap.pinkgranny.19.99";
	public static final String PRODUCT_ID_IAP_2 = "iap.pinkgranny.9.99";
}
