/*
 * Abstract base for the ad wrappers that keeps the hosting Activity and an optional
 * RewardInterface callback. Subclasses implement six Activity lifecycle hooks, which AdController
 * forwards to some of them, and a subclass may call the callback after a reward.
 */
package com.android.uzi;

import android.app.Activity;

//ABase
abstract class ABase {
    //Activity
    protected Activity mActivity;
    //Interface success
    protected RewardInterface mOnListenerVideoDone;

    protected ABase(Activity activity) {
        mActivity = activity;
    }

    public void setOnListenerRewardInterface(RewardInterface interfaceVid) {
        //Set interface to process completion of reward
        this.mOnListenerVideoDone = interfaceVid;
    }

    public abstract void onStartActivity();

    public abstract void onStopActivity();

    public abstract void onPauseActivity();

    public abstract void onResumeActivity();

    public abstract void onDestroyActivity();

    public abstract void onBackPressedActivity();

}
