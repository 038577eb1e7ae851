/*
 * Loads a TapTap splash ad for the WindMill host and later shows it inside a container the host
 * supplies. loadAd clears the ready flag and passes the request to TapTap with a
 * TapSplashListener, which is expected to fill splashAd and isLoaded. showAd uses the ad once, and
 * destroy drops it.
 */
package com.velrilio.taptap;

import android.app.Activity;
import android.view.ViewGroup;

import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapSplashAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomSplashAdapter;

import java.util.Map;

/**
 * TapTap splash for WindMill, shown in the host's container.
 */
public class TpSplashAdapter extends WMCustomSplashAdapter {
    public TapSplashAd splashAd;
    public boolean isLoaded;

    @Override
    public void loadAd(Activity activity, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        // Cleared first, so a repeated load leaves the adapter not ready until its own answer
        // arrives.
        isLoaded = false;
        try {
            TapAdManager.get().createAdNative(activity).loadSplashAd(
                    TpAdapterProxy.buildRequest((String) serverExtra.get(PLACEMENT_ID), localExtra, getUserId()),
                    new TapSplashListener(this));
        } catch (Throwable throwable) {
            // Any throwable from building the request or from the SDK becomes a load failure and
            // does not reach the host; a placement id of "not-a-number" ends here.
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), throwable.getMessage()));
        }
    }

    @Override
    public void showAd(Activity activity, ViewGroup container) {
        if (!isReady() || container == null) {
            callSplashAdShowError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "splashAd is not ready or container is null"));
            return;
        }
        // Cleared before showing, so a shown ad never reads as ready again and a second showAd
        // call reports a show error.
        isLoaded = false;
        splashAd.setSplashInteractionListener(new SplashInteractionListener(this));
        splashAd.show(container);
        callSplashAdShow();
    }

    @Override
    public boolean isReady() {
        return splashAd != null && isLoaded;
    }

    @Override
    public void destroy() {
        splashAd = null;
        isLoaded = false;
    }
}
