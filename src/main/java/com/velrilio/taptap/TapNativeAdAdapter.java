/*
 * Loads native feed ads for one placement through the ad SDK and keeps the results for the
 * mediation layer. initialize clears earlier results, builds a request from the numeric unit id,
 * the serialized info map and the user id, and leaves TapFeedAdListener to fill ads and call the
 * load callback. isReady and getAdTypes read that same list, and notifyBiddingResult reports a win
 * or loss for every entry in it.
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
import com.velrilio.sdk.custom.WMCustomNativeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class TapNativeAdAdapter extends AdapterBase {

	/**
	 * Holds the TapNativeAdData2 entries appended by TapFeedAdListener and is cleared at the start
	 * of each load.
	 */
	public final ArrayList ads = new ArrayList();
	/**
	 * Created on the first load and reused by later ones until release disposes of it and nulls
	 * it, so the next load creates a fresh one.
	 */
	public TapAdNative tapAdNative;

	public final NativeAdLoadCallback listener;
	public final WMCustomNativeAdapter sdkAdapter;

	public TapNativeAdAdapter(WMCustomNativeAdapter adapter, NativeAdLoadCallback callback) {
		this.sdkAdapter = adapter;
		this.listener = callback;
	}

	@Override
	public void onResume(Activity activity) {

	}

	@Override
	public void onPause(Activity activity) {

	}

	@Override
	public void release() {
		if (tapAdNative != null) {
			tapAdNative.dispose();
			tapAdNative = null;
		}
	}

	@Override
	public ArrayList getAdTypes() {
		return ads;
	}

	@Override
	public boolean isReady() {
		return !ads.isEmpty();
	}

	@Override
	public void initialize(Context context, String unitId, Map info, Map mediaExtraInfo) {
        try {
            // A null context is reported as a load failure before ads is cleared or a loader is
            // created.
            if (context == null && listener != null) {
                WMAdapterError error = new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "loadAd with context is null " + unitId);
                listener.onNativeAdFailToLoad(error);
                return;
            }

            ads.clear();
            SigmobLog.i(TapNativeAdAdapter.class.getSimpleName() + " loadAd " + unitId);
            // Stays an empty string when info is null or serialization throws; the request still
            // goes out.
            String json = "";
            if (info != null) {
                try {
                    json = JSONSerializer.Serialize(info);
                    SigmobLog.i(TapNativeAdAdapter.class.getSimpleName() + " json " + json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (tapAdNative == null) {
                tapAdNative = TapAdManager.get().createAdNative(context);
            }

            // A non-numeric unitId makes Integer.parseInt throw, and the outer catch turns that
            // into a load failure carrying the exception message.
            AdRequest adRequest = new AdRequest.Builder()
                    .withSpaceId(Integer.parseInt(unitId))
                    .withExtra1(json)
                    .withUserId(sdkAdapter.getUserId())
                    .build();

            tapAdNative.loadFeedAd(adRequest, new TapFeedAdListener(this, unitId, context, info, mediaExtraInfo));

        } catch (Throwable throwable) {
            SigmobLog.i(TapNativeAdAdapter.class.getSimpleName() + " catch throwable " + throwable);
            if (listener != null) {
                listener.onNativeAdFailToLoad(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), throwable.getMessage()));
            }
        }
    }

	@Override
	public void notifyBiddingResult(boolean isWin, HashMap extras) {
        if (ads != null) {
            for (int i = 0; i < ads.size(); i++) {
                // Every loaded ad receives the same extras map in its win or loss notification.
                TapNativeAdData2 ad = (TapNativeAdData2) ads.get(i);
                TapFeedAd feedAd = ad.feedAd;
                if (feedAd != null) {
                    if (isWin) {
                        feedAd.sendWinNotification(extras);
                    } else {
                        feedAd.sendLossNotification(extras);
                    }
                }
            }
        }
    }
}
