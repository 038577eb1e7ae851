/*
 * Loads a TapTap reward video and passes this adapter to TapRewardVideoListener, which gets the
 * load result. showAd consumes a load by clearing isLoaded before showing, so each load allows one
 * show. During playback, TapRewardInteractionListener receives this adapter for the ad's events.
 */
package com.velrilio.taptap;

import android.app.Activity;

import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapRewardVideoAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomRewardAdapter;

import java.util.Map;

/**
 * TapTap reward video for WindMill.
 */
public class TpRewardVideoAdapter extends WMCustomRewardAdapter {
    public TapRewardVideoAd rewardVideoAd;
    public boolean isLoaded;

    @Override
    public void loadAd(Activity activity, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        // Cleared first, so an earlier video never counts as ready while a reload is pending or
        // after it fails.
        isLoaded = false;
        try {
            TapAdManager.get().createAdNative(activity).loadRewardVideoAd(
                    TpAdapterProxy.buildRequest((String) serverExtra.get(PLACEMENT_ID), localExtra, getUserId()),
                    new TapRewardVideoListener(this));
        } catch (Throwable throwable) {
            // A non-numeric placement id throws inside buildRequest and ends here as a load
            // failure, so the SDK is never asked to load.
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), throwable.getMessage()));
        }
    }

    @Override
    public void showAd(Activity activity) {
        // Showing without a ready video reports a play error and returns, without calling the SDK.
        if (!isReady()) {
            callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "rewardVideoAd is not ready"));
            return;
        }
        // Cleared before playback starts, so a second showAd without a new load reports a play
        // error instead of replaying the video.
        isLoaded = false;
        rewardVideoAd.setRewardAdInteractionListener(new TapRewardInteractionListener(this));
        rewardVideoAd.showRewardVideoAd(activity);
    }

    @Override
    public boolean isReady() {
        // Both are needed: rewardVideoAd stays set after a show, so isLoaded alone tells whether
        // an unshown load is waiting.
        return rewardVideoAd != null && isLoaded;
    }

    @Override
    public void destroy() {
        rewardVideoAd = null;
        isLoaded = false;
    }
}
