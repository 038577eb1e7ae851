/* Stand-in for the WindMill mediation SDK (not rebuilt here): the custom splash adapter, shown in the host's container. */
package com.velrilio.sdk.custom;

import android.app.Activity;
import android.view.ViewGroup;

import com.velrilio.sdk.base.WMAdapterError;

public abstract class WMCustomSplashAdapter extends WMCustomAdapter {
    public abstract void showAd(Activity activity, ViewGroup container);

    public void callSplashAdShow() {
        report("onSplashAdShow");
    }

    public void callSplashAdShowError(WMAdapterError error) {
        report("onSplashAdShowError " + error);
    }

    public void callSplashAdClick() {
        report("onSplashAdClick");
    }

    public void callSplashAdSkipped() {
        report("onSplashAdSkipped");
    }

    public void callSplashAdClosed() {
        report("onSplashAdClosed");
    }
}
