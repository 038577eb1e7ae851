/*
 * Handles the outcome of an interstitial load: errors go to callLoadFail, and a loaded ad is
 * stored on TpInterstitialAdapter and marked loaded before the load callbacks fire.
 */
package com.velrilio.taptap;

import com.czhj.sdk.logger.SigmobLog;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapInterstitialAd;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.BidPrice;

import java.util.Map;

public final class TapInterstitialListener implements TapAdNative.InterstitialAdListener {

    public final TpInterstitialAdapter adapter;

    public TapInterstitialListener(TpInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(int code, String message) {
        SigmobLog.i(adapter.getClass().getSimpleName() + " onError " + code + ":" + message);
        adapter.callLoadFail(new WMAdapterError(code, message));
    }


    @Override
    public void onInterstitialAdLoad(TapInterstitialAd tapInterstitialAd) {
        SigmobLog.i(adapter.getClass().getSimpleName() + " onInterstitialAdLoad:" + tapInterstitialAd);
        // The ad and flag are set before the callbacks, so code reacting to them sees the adapter
        // already loaded.
        adapter.interstitialAd = tapInterstitialAd;
        adapter.isLoaded = true;
        // In bidding type 1 the price is reported before load success, and a missing map or
        // bid_price entry gives "0". A null ad skips bidding but still calls callLoadSuccess.
        if (adapter.getBiddingType() == 1 && tapInterstitialAd != null) {
            Map<String, Object> map = tapInterstitialAd.getMediaExtraInfo();
            String ecpm = "0";
            if (map != null) {
                Object ecpmObj = map.get("bid_price");
                if (ecpmObj != null) {
                    ecpm = String.valueOf(ecpmObj);
                }
            }
            adapter.callLoadBiddingSuccess(new BidPrice(ecpm));
        }
        adapter.callLoadSuccess();
    }
}
