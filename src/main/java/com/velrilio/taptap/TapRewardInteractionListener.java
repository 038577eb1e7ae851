/*
 * Relays playback events of a shown TapTap reward video, including show, click, skip, completion
 * and close, to TpRewardVideoAdapter's video callbacks.
 */
package com.velrilio.taptap;

import com.tapsdk.tapad.TapRewardVideoAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;

public final class TapRewardInteractionListener implements TapRewardVideoAd.RewardAdInteractionListener {
    public final TpRewardVideoAdapter adapter;

    public TapRewardInteractionListener(TpRewardVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdClose() {
        adapter.callVideoAdClosed();
    }

    @Override
    public void onAdShow() {
        adapter.callVideoAdShow();
    }

    @Override
    public void onAdClick() {
        adapter.callVideoAdClick();
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
        // Only the verification flag is forwarded; the reward amount, name, code and message are
        // dropped.
        adapter.callVideoAdReward(rewardVerify);
    }

    @Override
    public void onSkippedVideo() {
        adapter.callVideoAdSkipped();
    }

    @Override
    public void onVideoComplete() {
        adapter.callVideoAdPlayComplete();
    }

    @Override
    public void onVideoError() {
        // No error details arrive from TapTap here, so a fixed play error code with a generic
        // message is reported.
        adapter.callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "tap onVideoError"));
    }
}
