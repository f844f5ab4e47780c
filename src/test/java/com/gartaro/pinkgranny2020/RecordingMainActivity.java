package com.gartaro.pinkgranny2020;

import com.android.uzi.AdController;

/**
 * The game screen as the app builds it, counting the rewards it is told of and showing tests its
 * AdController.
 */
public class RecordingMainActivity extends MainActivity {
    public int rewards;

    public AdController adController() {
        return ad;
    }

    @Override
    public void onRewardSuccess() {
        rewards++;
    }
}
