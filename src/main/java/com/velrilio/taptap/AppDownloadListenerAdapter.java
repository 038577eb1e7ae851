/*
 * Forwards Tap download events for one native ad to the mediation app download listener, labelling
 * each event with the app name it was built with. Each callback first checks isCurrent, so once a
 * newer adapter is registered for the same feed ad the older one goes silent. It then drops the
 * event if no mediation listener was given.
 */
package com.velrilio.taptap;

import com.tapsdk.tapad.TapAppDownloadListener;
import com.velrilio.sdk.natives.WMNativeAdData;

public final class AppDownloadListenerAdapter implements TapAppDownloadListener {
    public final TapNativeAdData3 adData;
    public final WMNativeAdData.AppDownloadListener listener;
    public final String appName;

    public AppDownloadListenerAdapter(
            TapNativeAdData3 adData,
            WMNativeAdData.AppDownloadListener listener,
            String appName) {
        this.adData = adData;
        this.listener = listener;
        this.appName = appName;
    }

    // Only the listener most recently registered for the feed ad forwards events.
    public final boolean isCurrent() {
        // Identity check against the entry that TapNativeAdData3.setDownloadListener stores under
        // feedAd; a replaced or missing entry returns false.
        return adData.downloadListeners.get(adData.feedAd) == this;
    }

    @Override
    public void onDownloadStart() {
        if (!isCurrent()) {
            return;
        }
        if (listener == null) {
            return;
        }
        // Start is reported as an active download at zero progress; the app name fills both name
        // arguments.
        listener.onDownloadActive(100, 0, appName, appName);
    }

    @Override
    public void onUpdateDownloadProgress(int percent) {
        if (!isCurrent()) {
            return;
        }
        if (listener == null) {
            return;
        }
        // The Tap percent is passed through unchanged as the progress value.
        listener.onDownloadActive(100, percent, appName, appName);
    }

    @Override
    public void onDownloadComplete() {
        if (!isCurrent()) {
            return;
        }
        if (listener == null) {
            return;
        }
        listener.onDownloadFinished(100, appName, appName);
    }

    @Override
    public void onDownloadError() {
        if (!isCurrent()) {
            return;
        }
        if (listener == null) {
            return;
        }
        listener.onDownloadFailed(100, 50, appName, appName);
    }

    @Override
    public void onInstalled() {
        if (!isCurrent()) {
            return;
        }
        if (listener == null) {
            return;
        }
        listener.onInstalled(appName, appName);
    }

    @Override
    public void onIdle() {
        if (!isCurrent()) {
            return;
        }
        if (listener == null) {
            return;
        }
        listener.onIdle();
    }
}
