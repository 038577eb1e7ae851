/*
 * Relays show, close and error events of a loaded TapTap interstitial to TpInterstitialAdapter's
 * video callbacks.
 */
package com.velrilio.taptap;

import com.tapsdk.tapad.TapInterstitialAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;

public final class TapInterstitialInteractionListener implements TapInterstitialAd.InterstitialAdInteractionListener {
    public final TpInterstitialAdapter adapter;

    public TapInterstitialInteractionListener(TpInterstitialAdapter adapter) {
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
    public void onAdError() {
        // The TapTap error callback carries no code, so a fixed adapter play error with a generic
        // message is reported.
        adapter.callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "tap onVideoError"));
    }
}
