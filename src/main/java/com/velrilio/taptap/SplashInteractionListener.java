/*
 * Maps Tap splash ad events onto TpSplashAdapter splash callbacks.
 */
package com.velrilio.taptap;

import com.tapsdk.tapad.TapSplashAd;

/**
 * 开屏广告事件监听类
 */
public final class SplashInteractionListener implements TapSplashAd.AdInteractionListener {

    public final TpSplashAdapter adapter;

    public SplashInteractionListener(TpSplashAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdClick() {
        adapter.callSplashAdClick();
    }

    @Override
    public void onAdSkip() {
        adapter.callSplashAdSkipped();
    }

    /**
     * Reaching the end of display time is reported as a close; a skip is reported separately.
     */
    @Override
    public void onAdTimeOver() {
        adapter.callSplashAdClosed();
    }
}
