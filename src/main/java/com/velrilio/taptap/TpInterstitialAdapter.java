/*
 * Loads a TapTap interstitial and passes this adapter to TapInterstitialListener, which gets the
 * load result. showAd consumes a load by clearing isLoaded before showing, so each load allows one
 * show. During the show, TapInterstitialInteractionListener receives this adapter for the ad's
 * events.
 */
package com.velrilio.taptap;

import android.app.Activity;

import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapInterstitialAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomInterstitialAdapter;

import java.util.Map;

/**
 * TapTap interstitial for WindMill.
 */
public class TpInterstitialAdapter extends WMCustomInterstitialAdapter {
    public TapInterstitialAd interstitialAd;
    public boolean isLoaded;

    @Override
    public void loadAd(Activity activity, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        // Cleared first, so an ad from an earlier load is never reported as ready while a new load
        // is pending or has failed.
        isLoaded = false;
        try {
            TapAdManager.get().createAdNative(activity).loadInterstitialAd(
                    TpAdapterProxy.buildRequest((String) serverExtra.get(PLACEMENT_ID), localExtra, getUserId()),
                    new TapInterstitialListener(this));
        } catch (Throwable throwable) {
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), throwable.getMessage()));
        }
    }

    @Override
    public void showAd(Activity activity) {
        // Showing before a successful load reports a play error and returns, without touching the
        // SDK.
        if (!isReady()) {
            callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "interstitialAd is not ready"));
            return;
        }
        // Cleared before the show, so a second showAd without a new load reports a play error
        // instead of showing the same ad again.
        isLoaded = false;
        interstitialAd.setInteractionListener(new TapInterstitialInteractionListener(this));
        interstitialAd.show(activity);
    }

    @Override
    public boolean isReady() {
        // Both conditions are needed: the ad object is kept after a show, so isLoaded alone tells
        // whether an unshown load is waiting.
        return interstitialAd != null && isLoaded;
    }

    @Override
    public void destroy() {
        interstitialAd = null;
        isLoaded = false;
    }
}
