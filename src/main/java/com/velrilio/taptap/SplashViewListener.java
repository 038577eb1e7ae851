/*
 * Relays show, show error, click and close events from the rendered splash view to the TpNSAdapter
 * splash callbacks, one call per event with nothing added.
 */
package com.velrilio.taptap;

import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.widget.ViewInteractionListener;

public final class SplashViewListener implements ViewInteractionListener {

    public final TpNSAdapter adapter;

    public SplashViewListener(TpNSAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdShow() {
        adapter.callSplashAdShow();
    }

    /**
     * The view's error object is passed on unchanged.
     */
    @Override
    public void onAdShowError(WMAdapterError error) {
        adapter.callSplashAdShowError(error);
    }

    @Override
    public void onAdClick() {
        adapter.callSplashAdClick();
    }

    @Override
    public void onAdClose() {
        adapter.callSplashAdClosed();
    }


}
