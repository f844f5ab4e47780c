/*
 * Unity host activity that registers itself with SDK, so that SDK.onShowAds reaches an
 * AdController built on the UI thread. The ad field is assigned asynchronously, so each lifecycle
 * and back-press forward checks it for null first. startActivity is overridden so that one
 * specific developer-page URL opens this app's own store listing instead.
 */
package com.gartaro.pinkgranny2020;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.android.uzi.AdController;
import com.android.uzi.RewardInterface;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity implements AbsSDK ,RewardInterface{
	AdController ad ;
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
		// The activity is registered with SDK before the ad controller exists, so onShowAds can
		// arrive while ad is still null.
		SDK.init(this);
		initAds(this);
      }

	  private void initAds(RewardInterface rewardInterface) {
		
		try {
			// The controller is created and given its reward listener inside a posted runnable, so
			// ad stays null until that runnable runs.
			runOnUiThread(new Runnable() {
				public void run() {
					ad = new AdController(MainActivity.this);	
					ad.setOnListenerRewardInterface(rewardInterface);
				}
			});	
		} catch (Exception e) {
		}
	}
	@Override
	public void startActivity(Intent intent) {
		try {
			if(intent!=null)
			{
				// A null data string makes equals throw; the catch swallows it and the intent is
				// launched normally below.
				// Only this exact URL is redirected to this app's store page; every other intent
				// goes to super.
				if(intent.getDataString().equals("http://play.google.com/store/apps/developer?id=DVloper"))
				{
					rateGame();
					return;
				}
			}
		} catch (Exception e) {
		}
		
		super.startActivity(intent);		
	}
	
	private void rateGame() {
		
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					// This tries the market: scheme first and falls back to the web details URL
					// only when no activity handles it. Both calls go through the overridden
					// startActivity but match no redirect.
					Uri uri = Uri.parse("market://details?id=" + getPackageName());
					Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
					goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
							Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
							Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
					try {
						startActivity(goToMarket);
					} catch (ActivityNotFoundException e) {
						startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
					}
				} catch (Exception e) {
				}
			}
		});
				
	}

	@Override
	public void onShowAds() {
		// This needs the runnable from initAds to have assigned ad.
		ad.showAdsControl();
	}

	@Override
	public void onRewardSuccess() {
		
	}
	@Override
	protected void onStart() {
		super.onStart();
		if(ad!=null)
			ad.onStartActivity();
	}
	@Override
	protected void onStop() {
		super.onStop();
		if(ad!=null)
			ad.onStopActivity();
	}
	@Override
	protected void onResume() {
		super.onResume();
		if(ad!=null)
			ad.onResumeActivity();
	}
	@Override
	protected void onPause() {
		super.onPause();
		if(ad!=null)
			ad.onPauseActivity();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(ad!=null)
			ad.onDestroyActivity();
	}
	@Override
	public void onBackPressed() {
		// The ad controller is notified before super, which may finish the activity.
		if(ad!=null)
			ad.onBackPressedActivity();
		super.onBackPressed();
	}
}
