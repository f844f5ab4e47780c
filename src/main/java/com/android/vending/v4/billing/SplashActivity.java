package com.android.vending.v4.billing;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gartaro.pinkgranny2020.MainActivity;

import java.io.InputStream;

/**
 * Shows an asset image for 1.5 s, then routes to the main activity or the paywall depending on
 * purchases.
 */
public class SplashActivity extends BaseActivity {

	LinearLayout screenMain;
	ImageView bgSplash;
	Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(this);

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// This activity finishes before routing. If nextActivity throws, no screen is
				// started at all.
				finish();
				nextActivity();
			}
		}, 1500);
	}

	private void initView(Context context) {
		try {
			screenMain = new LinearLayout(context);
			ViewGroup.LayoutParams paramsRoot = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			screenMain.setLayoutParams(paramsRoot);

			bgSplash = new ImageView(context);
			LinearLayout.LayoutParams paramsbgSplash = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			bgSplash.setLayoutParams(paramsbgSplash);
			InputStream splash = getAssets().open("splash12.png");
			Drawable drawbgSplash = Drawable.createFromStream(splash, null);
			splash.close();
			bgSplash.setBackground(drawbgSplash);

			screenMain.addView(bgSplash);

			setContentView(screenMain);
		} catch (Exception ex) {
		}
	}

	private void nextActivity() {
		try {
			// Owning either of the two product ids is enough to skip the paywall.
			if (checkPayIAP("iap.pinkgranny.19.99") || checkPayIAP("iap.pinkgranny.9.99")) {

				finish();
				Intent intent = new Intent(SplashActivity.this, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			} else {

				finish();
				Intent intent = new Intent(SplashActivity.this, MainAward.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}

		} catch (Exception ex) {
		}
	}

	/**
	 * Back is ignored, so the splash cannot be left before routing happens.
	 */
	@Override
	public void onBackPressed() {
	}

}
