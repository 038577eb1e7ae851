/* Stand-in for the WindMill mediation SDK (not rebuilt here): the base of full-screen video adapters. */
package com.velrilio.sdk.custom;

import android.app.Activity;

import com.velrilio.sdk.base.WMAdapterError;

public abstract class WMCustomFullScreenAdapter extends WMCustomAdapter {
    public abstract void showAd(Activity activity);

    public void callVideoAdShow() {
        report("onVideoAdShow");
    }

    public void callVideoAdClick() {
        report("onVideoAdClick");
    }

    public void callVideoAdClosed() {
        report("onVideoAdClosed");
    }

    public void callVideoAdPlayError(WMAdapterError error) {
        report("onVideoAdPlayError " + error);
    }
}
