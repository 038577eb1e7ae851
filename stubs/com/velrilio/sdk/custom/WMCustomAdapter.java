/* Stand-in for the WindMill mediation SDK (not rebuilt here): the base of a network's custom adapter. The
 * host configures it, calls loadAd with the placement id under PLACEMENT_ID in serverExtra, and
 * each call method logs what the host would get.
 */
package com.velrilio.sdk.custom;

import android.app.Activity;

import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.base.WMLogUtil;
import com.velrilio.sdk.models.BidPrice;

import java.util.Map;

public abstract class WMCustomAdapter {
    public static final String PLACEMENT_ID = "placementId";

    private int channelId;
    private int biddingType;
    private String userId;

    /** Set by the host before loading. */
    public void configure(int channelId, int biddingType, String userId) {
        this.channelId = channelId;
        this.biddingType = biddingType;
        this.userId = userId;
    }

    public int getChannelId() {
        return channelId;
    }

    public int getBiddingType() {
        return biddingType;
    }

    public String getUserId() {
        return userId;
    }

    public abstract void loadAd(Activity activity, Map<String, Object> localExtra, Map<String, Object> serverExtra);

    public abstract boolean isReady();

    public abstract void destroy();

    public void callLoadSuccess() {
        report("onAdLoadSuccess");
    }

    public void callLoadFail(WMAdapterError error) {
        report("onAdLoadFail " + error);
    }

    public void callLoadBiddingSuccess(BidPrice price) {
        report("onBidPrice " + price);
    }

    protected void report(String event) {
        WMLogUtil.d(WMLogUtil.TAG, getClass().getSimpleName() + " -> " + event);
    }
}
