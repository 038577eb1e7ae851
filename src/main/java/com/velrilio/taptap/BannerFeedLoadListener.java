/*
 * Handles the Tap feed load result for a banner placement. Errors and empty results become load
 * failures on the TpNBAdapter. Otherwise the first ad is stored on the adapter, wrapped as
 * TapNativeAdData3, and rendered by BannerViewManager at the adapter's banner size, with load
 * success reported later by BannerViewListener.
 */
package com.velrilio.taptap;

import android.app.Activity;

import com.czhj.sdk.logger.SigmobLog;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapFeedAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.widget.BannerViewManager;

import java.util.List;
import java.util.Map;

public final class BannerFeedLoadListener implements TapAdNative.FeedAdListener {

    public final TpNBAdapter adapter;
    public final String codeId;
    public final Activity activity;
    public final Map localMap;

    public BannerFeedLoadListener(TpNBAdapter adapter, String codeId, Activity activity, Map localMap) {
        this.adapter = adapter;
        this.codeId = codeId;
        this.activity = activity;
        this.localMap = localMap;
    }

    @Override
    public void onError(int code, String message) {
        SigmobLog.i(TpNBAdapter.class.getClass().getSimpleName() + " onError " + code + ":" + message);
        // Tap's code and message are forwarded unchanged.
        adapter.callLoadFail(new WMAdapterError(code, message));
    }

    @Override
    public void onFeedAdLoad(List<TapFeedAd> list) {
        SigmobLog.i(TpNBAdapter.class.getClass().getSimpleName() + " onFeedAdLoad:" + list);
        if (list == null || list.isEmpty()) {
            adapter.callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "list is null or size be 0 " + codeId));
            return;
        }
        // Only the first ad is used; later entries are ignored.
        adapter.feedAd = list.get(0);
        adapter.nativeAdData = new TapNativeAdData3(adapter.tapAdNative,adapter.feedAd,adapter.getChannelId());

        // Render results come back through BannerViewListener, which reaches the adapter and
        // codeId through this listener.
        new BannerViewManager(activity, adapter.bannerWidth, adapter.bannerHeight, adapter.nativeAdData, localMap, new BannerViewListener(this)).render();
    }
}
