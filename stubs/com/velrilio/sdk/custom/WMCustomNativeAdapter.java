/* Stand-in for the WindMill mediation SDK (not rebuilt here): the custom native adapter, whose ads the host
 * renders as WMNativeAdData.
 */
package com.velrilio.sdk.custom;

import android.app.Activity;

import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.AdInfo;
import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.List;
import java.util.Map;

public abstract class WMCustomNativeAdapter extends WMCustomAdapter {
    private List<? extends WMNativeAdData> loadedAds;

    public abstract void notifyBiddingResult(boolean win, Map<String, Object> bidInfo);

    public abstract void onPause(Activity activity);

    public abstract void onResume(Activity activity);

    public void callLoadSuccess(List<? extends WMNativeAdData> ads) {
        loadedAds = ads;
        report("onAdLoadSuccess " + ads.size() + " ad(s)");
    }

    /** The ads of the last load success, as the host keeps them. */
    public List<? extends WMNativeAdData> getLoadedAds() {
        return loadedAds;
    }

    public AdInfo getAdInFo(WMNativeAdData ad) {
        return new AdInfo(getChannelId());
    }

    public void callNativeAdShow(WMNativeAdData ad) {
        report("onNativeAdShow");
    }

    public void callNativeAdClick(WMNativeAdData ad) {
        report("onNativeAdClick");
    }

    public void callNativeAdShowError(WMNativeAdData ad, WMAdapterError error) {
        report("onNativeAdShowError " + error);
    }
}
