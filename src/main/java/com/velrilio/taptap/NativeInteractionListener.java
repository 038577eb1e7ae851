/*
 * Forwards Tap feed ad click and impression events for a TapNativeAdData to the mediation layer.
 * Each handler notifies the app's interaction listener with ad info from the data's adapter when
 * both are set. It then logs the ad title when the ad is non-null and reports the event to that
 * adapter.
 */
package com.velrilio.taptap;

import android.view.View;

import com.tapsdk.tapad.TapFeedAd;
import com.velrilio.sdk.base.WMLogUtil;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;
import com.velrilio.sdk.natives.WMNativeAdData;

/**
 * 信息流/原生广告事件监听类
 */
public final class NativeInteractionListener implements TapFeedAd.AdInteractionListener {
    public final TapNativeAdData adapter;

    public NativeInteractionListener(TapNativeAdData tapNativeAdData) {
        this.adapter = tapNativeAdData;
    }

    @Override
    public void onAdClicked(View p0, TapFeedAd p1) {
        // Ad info comes from the adapter, so the listener is only called when both exist.
        if (adapter.interactionListener != null&&adapter.adapter!=null) {
            adapter.interactionListener.onADClicked(adapter.adapter.getAdInFo(adapter.self));
        }
        if (p1 != null)
            WMLogUtil.d(WMLogUtil.TAG, "onAdClicked:" + p1.getTitle());

        if (adapter.adapter != null) {
            adapter.adapter.callNativeAdClick(adapter.self);
        }
    }

    /**
     * Creative clicks are reported exactly like plain clicks.
     */
    @Override
    public void onAdCreativeClick(View p0, TapFeedAd p1) {
        if (adapter.interactionListener != null&&adapter.adapter!=null) {
            adapter.interactionListener.onADClicked(adapter.adapter.getAdInFo(adapter.self));
        }
        if (p1 != null)
            WMLogUtil.d(WMLogUtil.TAG, "onAdCreativeClick:" + p1.getTitle());
        if (adapter.adapter != null) {
            adapter.adapter.callNativeAdClick(adapter.self);
        }
    }

    @Override
    public void onAdShow(TapFeedAd p0) {
        if (adapter.interactionListener != null&&adapter.adapter!=null) {
            adapter.interactionListener.onADExposed(adapter.adapter.getAdInFo(adapter.self));
        }
        if (p0 != null)
            WMLogUtil.d(WMLogUtil.TAG, "onAdShow:" + p0.getTitle());
        if (adapter.adapter != null) {
            adapter.adapter.callNativeAdShow(adapter.self);
        }
    }

    /**
     * Distinct show events are not forwarded; in this class only onAdShow reports impressions.
     */
    @Override
    public void onDistinctAdShow(TapFeedAd p0) {

    }
}
