/*
 * Loads a TapTap banner using the shared request builder and passes this adapter to
 * TapBannerAdListener, which gets the load result. Readiness depends only on whether bannerView
 * has been set. destroy clears both references, so isReady returns false afterwards.
 */
package com.velrilio.taptap;

import android.app.Activity;
import android.view.View;

import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapBannerAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomBannerAdapter;

import java.util.Map;

/**
 * TapTap banner for WindMill; the host places bannerView.
 */
public class TpBannerAdapter extends WMCustomBannerAdapter {
    public TapBannerAd tapBannerAd;
    public View bannerView;

    @Override
    public void loadAd(Activity activity, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        // A non-numeric placement id throws inside buildRequest. It is reported through
        // callLoadFail instead of escaping loadAd.
        try {
            TapAdManager.get().createAdNative(activity).loadBannerAd(
                    TpAdapterProxy.buildRequest((String) serverExtra.get(PLACEMENT_ID), localExtra, getUserId()),
                    new TapBannerAdListener(this));
        } catch (Throwable throwable) {
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), throwable.getMessage()));
        }
    }

    @Override
    public View getBannerView() {
        return bannerView;
    }

    @Override
    public boolean isReady() {
        // tapBannerAd is not checked, so a bannerView set on its own counts as ready.
        return bannerView != null;
    }

    @Override
    public void destroy() {
        tapBannerAd = null;
        bannerView = null;
    }
}
