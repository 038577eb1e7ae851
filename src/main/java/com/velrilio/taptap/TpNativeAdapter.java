/*
 * Passes loading, readiness, bidding, lifecycle and release through to a TapNativeAdAdapter built
 * with this object for both constructor arguments. Load results come back through the two
 * NativeAdLoadCallback methods at the end, which turn them into WindMill's callLoad calls. The
 * loaded ads are exposed to the host as the list handed to callLoadSuccess.
 */
package com.velrilio.taptap;

import android.app.Activity;

import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * TapTap native express ads for WindMill, loaded by TapNativeAdAdapter into TapNativeAdData2.
 */
public class TpNativeAdapter extends WMCustomNativeAdapter implements NativeAdLoadCallback {
    /**
     * Created with the adapter itself, so it exists before loadAd runs and sends its results back
     * to the callback methods below.
     */
    public final TapNativeAdAdapter nativeAdAdapter = new TapNativeAdAdapter(this, this);

    @Override
    public void loadAd(Activity activity, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        // A missing placement id reaches initialize as null, because the cast from Object does not
        // check for it.
        nativeAdAdapter.initialize(activity, (String) serverExtra.get(PLACEMENT_ID), localExtra, serverExtra);
    }

    @Override
    public boolean isReady() {
        return nativeAdAdapter.isReady();
    }

    @Override
    public void notifyBiddingResult(boolean win, Map<String, Object> bidInfo) {
        // Passes a copy, so adding or removing keys inside the callee never changes the caller's
        // map.
        nativeAdAdapter.notifyBiddingResult(win, new HashMap<>(bidInfo));
    }

    @Override
    public void onPause(Activity activity) {
        nativeAdAdapter.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        nativeAdAdapter.onResume(activity);
    }

    @Override
    public void destroy() {
        nativeAdAdapter.release();
    }

    @Override
    public void onNativeAdLoadSuccess(List<? extends WMNativeAdData> nativeAdDataList, Object ad) {
        // ad is the batch's first bid_price, null when no ad has one.
        if (getBiddingType() == 1) {
            // In bidding type 1 the price is reported before the ads. Example: a first bid_price
            // of 120 reports "120", and when no ad has a bid_price it reports "0".
            callLoadBiddingSuccess(new BidPrice(ad != null ? String.valueOf(ad) : "0"));
        }
        // This is called in every bidding type, after any price report, so the host always gets
        // the loaded list.
        callLoadSuccess(nativeAdDataList);
    }

    @Override
    public void onNativeAdFailToLoad(WMAdapterError error) {
        callLoadFail(error);
    }
}
