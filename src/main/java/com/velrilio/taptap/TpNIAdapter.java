/*
 * Loads one feed ad and passes this adapter and the placement id to VideoFeedLoadListener, which
 * gets the load result. Readiness needs both adLoaded and nativeAdData. showAd consumes the load
 * and hands the data to NativeAdViewManager, while VideoInteractionListener receives this adapter
 * for the show's events. destroy releases the data and disposes the TapAdNative.
 */
package com.velrilio.taptap;

import android.app.Activity;

import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapFeedAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomInterstitialAdapter;
import com.velrilio.sdk.widget.NativeAdViewManager;

import java.util.Map;

/**
 * TapTap native interstitial for WindMill: one feed ad shown full screen.
 */
public class TpNIAdapter extends WMCustomInterstitialAdapter {
    public boolean adLoaded;
    public TapFeedAd feedAd;
    public TapNativeAdData3 nativeAdData;
    public TapAdNative tapAdNative;

    @Override
    public void loadAd(Activity activity, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        // Reset before loading, so an earlier ad is not reported as ready while this load is
        // pending or after it fails.
        adLoaded = false;
        try {
            String placementId = (String) serverExtra.get(PLACEMENT_ID);
            tapAdNative = TapAdManager.get().createAdNative(activity);
            tapAdNative.loadFeedAd(TpAdapterProxy.buildRequest(placementId, localExtra, getUserId()), new VideoFeedLoadListener(this, placementId));
        } catch (Throwable throwable) {
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), throwable.getMessage()));
        }
    }

    @Override
    public void showAd(Activity activity) {
        if (!isReady()) {
            callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "feedAd is not ready"));
            return;
        }
        // Cleared before showing, so a second showAd without a new load reports a play error.
        adLoaded = false;
        // No container is passed, so NativeAdViewManager decides where the ad goes. The example
        // looks for it in the activity's content frame.
        new NativeAdViewManager(activity, nativeAdData, new VideoInteractionListener(this)).show(null);
    }

    @Override
    public boolean isReady() {
        // Both are needed: nativeAdData stays set after a show, so adLoaded alone tells whether an
        // unshown load is waiting.
        return adLoaded && nativeAdData != null;
    }

    @Override
    public void destroy() {
        if (nativeAdData != null) {
            nativeAdData.destroy();
        }
        if (tapAdNative != null) {
            tapAdNative.dispose();
        }
        adLoaded = false;
    }
}
