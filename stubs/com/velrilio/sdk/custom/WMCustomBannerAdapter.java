/* Stand-in for the WindMill mediation SDK (not rebuilt here): the custom banner adapter; the host places its view. */
package com.velrilio.sdk.custom;

import android.view.View;

import com.velrilio.sdk.base.WMAdapterError;

public abstract class WMCustomBannerAdapter extends WMCustomAdapter {
    public abstract View getBannerView();

    public void callBannerAdShow() {
        report("onBannerAdShow");
    }

    public void callBannerAdShowError(WMAdapterError error) {
        report("onBannerAdShowError " + error);
    }

    public void callBannerAdClick() {
        report("onBannerAdClick");
    }

    public void callBannerAdClosed() {
        report("onBannerAdClosed");
    }
}
