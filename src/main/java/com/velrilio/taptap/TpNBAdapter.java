/*
 * Requests one feed ad and leaves building the banner to BannerFeedLoadListener, which receives
 * this adapter, the placement id, the activity and the local extras. The banner size is converted
 * from dp to pixels first, so bannerWidth and bannerHeight are ready when the listener runs.
 * Readiness depends only on bannerView. destroy releases the native data and disposes the
 * TapAdNative.
 */
package com.velrilio.taptap;

import android.app.Activity;
import android.view.View;

import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapFeedAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomBannerAdapter;

import java.util.Map;

/**
 * TapTap native banner for WindMill: one feed ad rendered as a banner, of the size given in dp by
 * ad_key_width and ad_key_height in the local extras.
 */
public class TpNBAdapter extends WMCustomBannerAdapter {
    public TapAdNative tapAdNative;
    public TapFeedAd feedAd;
    public TapNativeAdData3 nativeAdData;
    public int bannerWidth;
    public int bannerHeight;
    public View bannerView;

    @Override
    public void loadAd(Activity activity, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        try {
            String placementId = (String) serverExtra.get(PLACEMENT_ID);
            // Null local extras give null here instead of a NullPointerException.
            Object width = localExtra == null ? null : localExtra.get("ad_key_width");
            Object height = localExtra == null ? null : localExtra.get("ad_key_height");
            // Only Integer values count. A missing key, null extras or any other number type
            // leaves the size at 0.
            bannerWidth = width instanceof Integer ? TapNativeAdData2.dpToPx(activity, (Integer) width) : 0;
            bannerHeight = height instanceof Integer ? TapNativeAdData2.dpToPx(activity, (Integer) height) : 0;
            // Kept in a field so that destroy can dispose it later.
            tapAdNative = TapAdManager.get().createAdNative(activity);
            // A non-numeric placement id throws inside buildRequest, after the size fields are
            // set, and the catch reports it through callLoadFail.
            tapAdNative.loadFeedAd(TpAdapterProxy.buildRequest(placementId, localExtra, getUserId()),
                    new BannerFeedLoadListener(this, placementId, activity, localExtra));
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
        return bannerView != null;
    }

    @Override
    public void destroy() {
        // Each release is guarded, so destroy also works when the load never got as far as
        // creating these objects.
        if (nativeAdData != null) {
            nativeAdData.destroy();
        }
        if (tapAdNative != null) {
            tapAdNative.dispose();
        }
        bannerView = null;
    }
}
