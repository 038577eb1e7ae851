/*
 * Relays banner interaction events from the ad SDK to the banner adapter, which it reaches through
 * the owning TapBannerAdListener. Each event is logged with the adapter's class name and then
 * forwarded to the matching adapter call for show, click or close.
 */
package com.velrilio.taptap;

import com.czhj.sdk.logger.SigmobLog;
import com.tapsdk.tapad.TapBannerAd;

public final class BannerInteractionAdapter implements TapBannerAd.BannerInteractionListener{

    public final TapBannerAdListener adListener;

    public BannerInteractionAdapter(TapBannerAdListener listener) {
        this.adListener = listener;
    }

    @Override
    public void onAdClick() {
        SigmobLog.i(adListener.adapter.getClass().getSimpleName() + " onAdClick()");
        adListener.adapter.callBannerAdClick();
    }

    @Override
    public void onAdClose() {
        SigmobLog.i(adListener.adapter.getClass().getSimpleName() + " onAdClose()");
        adListener.adapter.callBannerAdClosed();
    }

    @Override
    public void onAdShow() {
        SigmobLog.i(adListener.adapter.getClass().getSimpleName() + " onAdShow()");
        adListener.adapter.callBannerAdShow();
    }

    /**
     * A download tap is reported to the adapter as an ordinary banner click.
     */
    @Override
    public void onDownloadClick() {
        SigmobLog.i(adListener.adapter.getClass().getSimpleName() + " onDownloadClick()");
        adListener.adapter.callBannerAdClick();
    }
}
