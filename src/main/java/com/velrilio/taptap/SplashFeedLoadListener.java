/*
 * Handles the Tap feed load result for a TpNSAdapter. An error or an empty list reports a load
 * failure. Otherwise the adapter is marked loaded and given the first ad and its TapNativeAdData3
 * wrapper. Under bidding type 1 a bid price is reported before load success.
 */
package com.velrilio.taptap;

import com.czhj.sdk.logger.SigmobLog;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapFeedAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.BidPrice;

import java.util.List;
import java.util.Map;

public final class SplashFeedLoadListener implements TapAdNative.FeedAdListener {
    public final TpNSAdapter adapter;

    public final String codeId;


    public SplashFeedLoadListener(TpNSAdapter adapter, String codeId) {
        this.adapter = adapter;
        this.codeId = codeId;
    }


    @Override
    public void onError(int code, String message) {
        SigmobLog.i(adapter.getClass().getSimpleName() + " onError " + code + ":" + message);

        adapter.callLoadFail(new WMAdapterError(code, message));
    }


    @Override
    public void onFeedAdLoad(List<TapFeedAd> list) {
        SigmobLog.i(adapter.getClass().getSimpleName() + " onFeedAdLoad:" + list);
        if (list == null || list.isEmpty()) {
            // Empty results become failures tagged with the code id.
            adapter.callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "list is null or size be 0 " + codeId));
            return;
        }
        // Set before any success callback, so code reacting to those callbacks already sees the ad
        // as loaded.
        adapter.adLoaded = true;
        adapter.feedAd = list.get(0);
        adapter.nativeAdData = new TapNativeAdData3(adapter.tapAdNative, adapter.feedAd, adapter.getChannelId());
        if (adapter.getBiddingType() == 1) {
            // Falls back to "0" when the extra map or key is missing; any other value becomes its
            // text form, so an Integer 30 gives "30".
            String price = "0";
            Map<String, Object> mediaExtraInfo = adapter.feedAd.getMediaExtraInfo();
            if (mediaExtraInfo != null) {
                Object priceOb = mediaExtraInfo.get("bid_price");
                if (priceOb != null) {
                    price = String.valueOf(priceOb);
                }
            }
            adapter.callLoadBiddingSuccess(new BidPrice(price));
        }
        adapter.callLoadSuccess();
    }
}
