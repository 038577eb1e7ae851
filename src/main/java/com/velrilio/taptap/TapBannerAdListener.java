/*
 * Receives banner load results from the ad SDK and reports them to the TpBannerAdapter. Errors and
 * null ads become load failures. A loaded ad is stored on the adapter together with its view and
 * wired to a BannerInteractionAdapter for later events.
 */
package com.velrilio.taptap;

import com.czhj.sdk.logger.SigmobLog;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapBannerAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.BidPrice;

import java.util.Map;

public final class TapBannerAdListener implements TapAdNative.BannerAdListener{

    public final TpBannerAdapter adapter;

    public TapBannerAdListener(TpBannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(int code, String message) {
        SigmobLog.i(adapter.getClass().getSimpleName() + " onError:" + code + ":" + message);
        adapter.callLoadFail(new WMAdapterError(code, message));
    }

    @Override
    public void onBannerAdLoad(TapBannerAd ad) {
        if (ad == null) {
            adapter.callLoadFail(
                    new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "bannerAd is null")
            );
            return;
        }
        SigmobLog.i(adapter.getClass().getSimpleName() + " onBannerAdLoad()");
        ad.setBannerInteractionListener(new BannerInteractionAdapter(this));
        adapter.tapBannerAd = ad;
        adapter.bannerView = ad.getBannerView();

        // When getBiddingType returns 1, the price comes from the media extra key bid_price, or
        // "0" if that key is absent; for example, a value of 150 becomes BidPrice("150"). Bidding
        // success is reported before load success.
        if (adapter.getBiddingType() == 1) {
            Map<String, Object> extraInfo = ad.getMediaExtraInfo();
            String price = extraInfo != null && extraInfo.get("bid_price") != null
                    ? String.valueOf(extraInfo.get("bid_price")) : "0";
            adapter.callLoadBiddingSuccess(new BidPrice(price));
        }
        adapter.callLoadSuccess();
    }
}
