/*
 * Receives the result of a feed-ad request made by TapNativeAdapter and reports it to that
 * adapter's load callback. An error or an empty result becomes a load failure. Otherwise each
 * returned ad is wrapped in TapNativeAdData and appended to the adapter's shared adList, and the
 * whole list is reported together with a bid price read from the ads' extra info.
 */
package com.velrilio.taptap;

import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapFeedAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.base.WMLogUtil;

import java.util.List;
import java.util.Map;

public final class FeedAdLoadListener implements TapAdNative.FeedAdListener {

    public final TapNativeAdapter adapter;
    public final String spaceId;

    public FeedAdLoadListener(TapNativeAdapter adapter, String spaceId) {
        this.adapter = adapter;
        this.spaceId = spaceId;
    }

    @Override
    public void onError(int code, String msg) {
        WMLogUtil.d(WMLogUtil.TAG, "-----------onError---------" + code + ":" + msg);
        // The callback may be null, in which case the failure is only logged.
        if (adapter.listener != null) {
            WMAdapterError error = new WMAdapterError(code, msg);
            adapter.listener.onNativeAdFailToLoad(error);
        }
    }

    @Override
    public void onFeedAdLoad(List list) {
        // A null or empty list is reported as an adapter load error tagged with the space id, not
        // as a success with no ads.
        if (list == null || list.isEmpty()) {
            if (adapter.listener != null) {
                WMAdapterError error = new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(),
                        "list is null " + spaceId);
                adapter.listener.onNativeAdFailToLoad(error);
            }
        } else {
            WMLogUtil.d(WMLogUtil.TAG, "-------------onAdLoaded-----------" + list.size());
            // bid price of the first ad that reports one
            Object ecpm = null;
            for (int i = 0; i < list.size(); i++) {
                TapFeedAd feedAd = (TapFeedAd) list.get(i);
                TapNativeAdData adData = new TapNativeAdData(adapter.adNative, feedAd, adapter.customAdapter);
                adapter.adList.add(adData);
                // Once a price is found, later ads are not queried; if none reports one, null is
                // passed on. For example, a first ad without extra info and a second with
                // bid_price 12 yields 12.
                if (ecpm == null) {
                    Map<String, Object> info = feedAd.getMediaExtraInfo();
                    if (info != null) {
                        ecpm = info.get("bid_price");
                    }
                }
            }

            if (adapter.listener != null) {
                adapter.listener.onNativeAdLoadSuccess(adapter.adList, ecpm);
            }
        }
    }

}
