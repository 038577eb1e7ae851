/*
 * Forwards TapFeedAd interaction events to the listener stored on a TapNativeAdData3, building a
 * fresh AdInfo from the data's networkId for each event.
 */
package com.velrilio.taptap;

import android.view.View;

import com.tapsdk.tapad.TapFeedAd;
import com.velrilio.sdk.models.AdInfo;

/**
 * Reports the clicks and the show of a TapNativeAdData3's feed ad to the ad's interaction
 * listener, when one is set.
 */
public final class FeedInteractionListener implements TapFeedAd.AdInteractionListener {
    public final TapNativeAdData3 adData;

    public FeedInteractionListener(TapNativeAdData3 adData) {
        this.adData = adData;
    }

    @Override
    public void onAdClicked(View view, TapFeedAd ad) {
        // The listener is read on every event, so one set after this object was created is still
        // used. Events before any listener is set are dropped.
        if (adData.interactionListener != null) {
            adData.interactionListener.onADClicked(new AdInfo(adData.networkId));
        }
    }

    @Override
    public void onAdCreativeClick(View view, TapFeedAd ad) {
        // A creative click goes down the same path as a plain click, so the host sees a single
        // onADClicked for either one.
        onAdClicked(view, ad);
    }

    @Override
    public void onAdShow(TapFeedAd ad) {
        if (adData.interactionListener != null) {
            adData.interactionListener.onADExposed(new AdInfo(adData.networkId));
        }
    }
}
