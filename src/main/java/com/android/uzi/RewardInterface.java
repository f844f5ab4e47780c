package com.android.uzi;

/**
 * Fired by the AdMob rewarded setup when the video closes; its onRewarded callback itself does
 * nothing.
 */
public interface RewardInterface {
    // in video được nhận thưởng
    void onRewardSuccess();
}
