/*
 * Loads TapTap feed ads for a native ad slot and keeps the results in adList, which
 * FeedAdLoadListener fills and getAdTypes and isReady expose. Each initialize call clears the list
 * and builds a request from the space id, the serialized local options and the user id. It then
 * starts the load on a TapAdNative that is created once and reused until release. Lifecycle calls
 * pause or resume ads bound to the given activity, and bidding results are sent to every loaded
 * feed ad.
 */
package com.velrilio.taptap;

import android.app.Activity;
import android.content.Context;

import com.czhj.sdk.common.json.JSONSerializer;
import com.czhj.sdk.logger.SigmobLog;
import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapFeedAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.base.WMLogUtil;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;
import com.velrilio.sdk.natives.WMNativeAdData;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TapNativeAdapter extends AdapterBase {

    public TapAdNative adNative;
    public final WMCustomNativeAdapter customAdapter;
    public final NativeAdLoadCallback listener;
    /**
     * Shared with FeedAdLoadListener, which appends wrapped ads; it is cleared at the start of
     * each load.
     */
    public final ArrayList adList = new ArrayList<>();

    public TapNativeAdapter(WMCustomNativeAdapter customAdapter, NativeAdLoadCallback listener) {
        this.customAdapter = customAdapter;
        this.listener = listener;
    }

    @Override
    public ArrayList getAdTypes() {
        // Returns the live list, not a copy.
        return adList;
    }

    @Override
    public void initialize(Context context, final String spaceId, Map map1, Map map2) {
        try {
            adList.clear();
            SigmobLog.i(TapNativeAdapter.class.getSimpleName() + " loadAd " + spaceId);
            String extra = "";
            if (map1 != null) {
                try {
                    // A serialization failure is printed and the request goes out with an empty
                    // extra string.
                    extra = JSONSerializer.Serialize(map1);
                    SigmobLog.i(TapNativeAdapter.class.getSimpleName() + " json " + extra);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Created lazily and kept across loads; release sets it back to null so the next load
            // creates a new one.
            if (adNative == null) {
                adNative = TapAdManager.get().createAdNative(context);
            }
            // A space id that is not an integer makes parseInt throw, and the catch below turns
            // that, like any other throwable here, into a load failure with the exception message.
            AdRequest adRequest = new AdRequest.Builder()
                    .withSpaceId(Integer.parseInt(spaceId))
                    .withExtra1(extra)
                    .withUserId(customAdapter.getUserId())
                    .build();

            adNative.loadFeedAd(adRequest, new FeedAdLoadListener(this, spaceId));

        } catch (Throwable e) {
            SigmobLog.i(TapNativeAdapter.class.getSimpleName() + " catch throwable " + e);
            if (listener != null) {
                WMAdapterError error = new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage());
                listener.onNativeAdFailToLoad(error);
            }
        }
    }

    @Override
    public void onPause(Activity activity) {
        if (adList != null) {
            // Only TapNativeAdData entries whose stored activity equals the given one are paused,
            // and the pause goes to their TapAdNative; onResume applies the same filter to resume.
            for (WMNativeAdData adData : (ArrayList<WMNativeAdData>) adList) {
                if (adData instanceof TapNativeAdData) {
                    TapNativeAdData nativeAdData = (TapNativeAdData) adData;
                    WMLogUtil.d(WMLogUtil.TAG, "---------pause----------");
                    Reference activityRef = nativeAdData.activityRef;
                    if (activityRef != null && activity.equals(activityRef.get())) {
                        TapAdNative ad = nativeAdData.adNative;
                        if (ad != null) {
                            ad.pause();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume(Activity activity) {
        if (adList != null) {
            for (WMNativeAdData adData : (ArrayList<WMNativeAdData>) adList) {
                if (adData instanceof TapNativeAdData) {
                    TapNativeAdData nativeAdData = (TapNativeAdData) adData;
                    WMLogUtil.d(WMLogUtil.TAG, "---------resume----------");
                    Reference activityRef = nativeAdData.activityRef;
                    if (activityRef != null && activity.equals(activityRef.get())) {
                        TapAdNative ad = nativeAdData.adNative;
                        if (ad != null) {
                            ad.resume();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void notifyBiddingResult(boolean isWin, HashMap hashMap) {
        if (adList != null) {
            for (int i = 0; i < adList.size(); i++) {
                // Every entry is cast to TapNativeAdData and, if it has a feed ad, receives a win
                // or loss notification with the same map.
                TapNativeAdData adData = (TapNativeAdData) adList.get(i);
                TapFeedAd ad = adData.feedAd;
                if (ad != null) {
                    if (isWin) {
                        ad.sendWinNotification(hashMap);
                    } else {
                        ad.sendLossNotification(hashMap);
                    }
                }
            }

        }
    }

    @Override
    public boolean isReady() {
        // Ready once the current load has added at least one ad.
        return adList.size() > 0;
    }

    @Override
    public void release() {
        if (adNative != null) {
            adNative.dispose();
            adNative = null;
        }
    }
}
