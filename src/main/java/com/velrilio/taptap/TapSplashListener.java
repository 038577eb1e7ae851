/*
 * Handles a splash ad load for TpSplashAdapter: errors and a null ad become load failures, and a
 * loaded ad is stored, marked loaded and reported, with its bid price sent first when bidding.
 */
package com.velrilio.taptap;

import com.czhj.sdk.logger.SigmobLog;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapSplashAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.BidPrice;

import java.util.Map;

public final class TapSplashListener implements TapAdNative.SplashAdListener {

    public final TpSplashAdapter adapter;

    public TapSplashListener(TpSplashAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(int code, String message) {
        SigmobLog.i(adapter.getClass().getSimpleName() + " onError:" + code + ":" + message);
        adapter.callLoadFail(new WMAdapterError(code, message));
    }

    @Override
    public void onSplashAdLoad(TapSplashAd tapSplashAd) {
        SigmobLog.i(adapter.getClass().getSimpleName() + " onSplashAdLoad");
        // Unlike the interstitial and reward listeners, a null ad is a failure here, so this
        // method never reports success without an ad.
        if (tapSplashAd == null) {
            adapter.callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "splashAd is null"));
            return;
        }
        adapter.splashAd = tapSplashAd;
        adapter.isLoaded = true;
        // For bidding type 1 the price comes from the bid_price extra, defaulting to "0" when the
        // map or entry is missing; for example {bid_price=15} gives "15".
        if (adapter.getBiddingType() == 1) {
            Map<String, Object> map = tapSplashAd.getMediaExtraInfo();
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
