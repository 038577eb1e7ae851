/* Stand-in for the TapAd SDK (the ad service is not rebuilt here): an interstitial, shown until the user closes it. */
package com.tapsdk.tapad;

import android.app.Activity;
import android.content.Context;

public class TapInterstitialAd extends AdBase {
    public interface InterstitialAdInteractionListener {
        void onAdShow();

        void onAdClose();

        void onAdError();
    }

    private InterstitialAdInteractionListener listener;

    TapInterstitialAd(Context context, AdRequest request) {
        super(context, request);
    }

    public void setInteractionListener(InterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        if (activity == null) {
            listener.onAdError();
            return;
        }
        listener.onAdShow();
    }

    /** The user closes the interstitial. */
    public void close() {
        listener.onAdClose();
    }
}
