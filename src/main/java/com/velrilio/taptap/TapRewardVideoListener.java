/*
 * Handles a reward-video load: errors go to callLoadFail, while cached and loaded ads are both
 * stored on TpRewardVideoAdapter and mark it loaded. Only onRewardVideoAdLoad reports success and,
 * when bidding, the price.
 */
package com.velrilio.taptap;

import com.czhj.sdk.logger.SigmobLog;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapRewardVideoAd;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.BidPrice;

import java.util.Map;

public final class TapRewardVideoListener implements TapAdNative.RewardVideoAdListener {

    public final TpRewardVideoAdapter adapter;

    public TapRewardVideoListener(TpRewardVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(int code, String message) {
        SigmobLog.i(adapter.getClass().getSimpleName() + " onError " + code + ":" + message);
        adapter.callLoadFail(new WMAdapterError(code, message));
    }

    @Override
    public void onRewardVideoCached(TapRewardVideoAd tapRewardVideoAd) {
        SigmobLog.i(adapter.getClass().getSimpleName() + " onRewardVideoCached");
        // Storing the ad here does not notify the adapter's load callbacks; those fire only from
        // onRewardVideoAdLoad.
        adapter.rewardVideoAd = tapRewardVideoAd;
        adapter.isLoaded = true;
    }

    @Override
    public void onRewardVideoAdLoad(TapRewardVideoAd tapRewardVideoAd) {
        SigmobLog.i(adapter.getClass().getSimpleName() + " onRewardVideoAdLoad:" + tapRewardVideoAd);
        adapter.rewardVideoAd = tapRewardVideoAd;
        adapter.isLoaded = true;
        // With bidding type 1 the bid price goes out before load success, and a missing map or
        // bid_price entry is sent as "0". A null ad skips bidding yet still reports success.
        if (adapter.getBiddingType() == 1 && tapRewardVideoAd != null) {
            Map<String, Object> map = tapRewardVideoAd.getMediaExtraInfo();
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
