/*
 * Translates TapTap app-download callbacks into the mediation layer's AppDownloadListener calls
 * for one native ad. TapNativeAdData2 records the latest listener for each feed ad in a weak map.
 * Each callback therefore first checks isActive and stays silent once a newer listener has
 * replaced this one.
 */
package com.velrilio.taptap;

import com.tapsdk.tapad.TapAppDownloadListener;
import com.velrilio.sdk.natives.WMNativeAdData;

public final class TapDownloadListener implements TapAppDownloadListener {

    public final TapNativeAdData2 owner;
    public final WMNativeAdData.AppDownloadListener listener;
    public final String appName;

    public TapDownloadListener(TapNativeAdData2 owner,WMNativeAdData.AppDownloadListener listener, String appName) {
        this.owner = owner;
        this.listener = listener;
        this.appName = appName;
    }

    @Override
    public void onIdle() {
        if (!isActive()) {
            return;
        }
        if (listener != null) {
            listener.onIdle();
        }
    }

    @Override
    public void onDownloadStart() {
        if (!isActive()) {
            return;
        }
        if (listener != null) {
            // The TapTap callbacks give no byte counts, so a fixed total of 100 is passed and
            // progress calls pass the percentage as the current value; appName fills both name
            // arguments.
            listener.onDownloadActive(100, 0, appName, appName);
        }
    }

    @Override
    public void onDownloadError() {
        if (!isActive()) {
            return;
        }
        if (listener != null) {
            listener.onDownloadFailed(100, 50, appName, appName);
        }
    }

    @Override
    public void onDownloadComplete() {
        if (!isActive()) {
            return;
        }
        if (listener != null) {
            listener.onDownloadFinished(100, appName, appName);
        }
    }

    @Override
    public void onInstalled() {
        if (!isActive()) {
            return;
        }
        if (listener != null) {
            listener.onInstalled(appName, appName);
        }
    }

    @Override
    public void onUpdateDownloadProgress(int percent) {
        if (!isActive()) {
            return;
        }
        if (listener != null) {
            listener.onDownloadActive(100, percent, appName, appName);
        }
    }

    // only the listener most recently registered for the ad forwards events
    public boolean isActive() {
        // Compares by identity: a listener created by an earlier setDownloadListener call is no
        // longer the map's value for this feed ad, so this returns false.
        return owner.downloadListeners.get(owner.feedAd) == this;
    }
}
