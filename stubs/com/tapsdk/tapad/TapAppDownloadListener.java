/* Stand-in for the TapAd SDK (the ad service is not rebuilt here): an app download's events. */
package com.tapsdk.tapad;

public interface TapAppDownloadListener {
    void onIdle();

    void onDownloadStart();

    void onUpdateDownloadProgress(int percent);

    void onDownloadComplete();

    void onDownloadError();

    void onInstalled();
}
