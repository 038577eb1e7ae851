/*
 * Receives feed-ad load results for one request issued by TapNativeAdAdapter and wraps each
 * returned ad in a TapNativeAdData2 appended to the owner's ads list. The context, extras and
 * media extras captured at request time are handed to every wrapper. Success and failure reach the
 * owner's load callback only when one is set, but wrappers are appended even without it.
 */
package com.velrilio.taptap;

import android.content.Context;

import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapFeedAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.base.WMLogUtil;

import java.util.List;
import java.util.Map;

public final class TapFeedAdListener implements TapAdNative.FeedAdListener{

    public final TapNativeAdAdapter owner;
    public final String slotId;
    public final Context context;
    public final Map extras;
    public final Map mediaExtras;

    public TapFeedAdListener(TapNativeAdAdapter owner, String slotId, Context context, Map extras, Map mediaExtras) {
        this.owner = owner;
        this.slotId = slotId;
        this.context = context;
        this.extras = extras;
        this.mediaExtras = mediaExtras;
    }

    @Override
    public void onError(int code, String message) {
        WMLogUtil.d(WMLogUtil.TAG, "-----------onError---------" + code + ":" + message);
        if (owner.listener != null) {
            WMAdapterError error = new WMAdapterError(code, message);
            owner.listener.onNativeAdFailToLoad(error);
        }
    }

    @Override
    public void onFeedAdLoad(List<TapFeedAd> list) {
        if (list != null && !list.isEmpty()) {
            WMLogUtil.d(WMLogUtil.TAG, "-------------onAdLoaded-----------" +list.size() );
            // The bid price is the first non-null bid_price among the ads, so if the first ad has
            // none, the second ad's value is used. It stays null when no ad carries one and is
            // passed on unchanged.
            Object bidPrice = null;
            for(int i = 0; i < list.size(); ++i) {
                TapFeedAd feedAd = list.get(i);
                TapNativeAdData2 wmNativeAdData = new TapNativeAdData2(this.context, owner.tapAdNative, feedAd, owner.sdkAdapter, this.extras, this.mediaExtras);
                owner.ads.add(wmNativeAdData);
                if (bidPrice == null) {
                    Map<String, Object> extraInfo = feedAd.getMediaExtraInfo();
                    bidPrice = extraInfo != null ? extraInfo.get("bid_price") : null;
                }
            }

            if (owner.listener != null) {
                owner.listener.onNativeAdLoadSuccess(owner.ads, bidPrice);
            }

        } else {
            // A null or empty list is reported as a load failure that names the slot id.
            if (owner.listener != null) {
                WMAdapterError error = new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "list is null " + this.slotId);
                owner.listener.onNativeAdFailToLoad(error);
            }

        }
    }
}
