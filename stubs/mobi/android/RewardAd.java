/*
 * Stand-in for the reward-ad SDK's reward ads (the ad service is not rebuilt here). A load before
 * a successful init ends in onError; a loaded ad stays ready for its slot until it is shown.
 */
package mobi.android;

import com.zendeza.mediation.RewardAdLoadListener;
import com.zendeza.mediation.RewardAdResponse;
import com.zendeza.mediation.RewardAdShowListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RewardAd {
    private static final Map<String, RewardAdResponse> loaded = new ConcurrentHashMap<>();

    public static boolean isReady(String slotId) {
        RewardAdResponse ad = loaded.get(slotId);
        return ad != null && !ad.isShown();
    }

    public static void show(String slotId, RewardAdShowListener listener) {
        RewardAdResponse ad = loaded.remove(slotId);
        if (ad != null) {
            ad.showAd(listener);
        }
    }

    public static void loadAd(String slotId, RewardAdLoadListener listener) {
        if (!ZYTMediationSDK.initialized) {
            listener.onError(slotId, "sdk not initialized");
            return;
        }
        RewardAdResponse ad = new RewardAdResponse(slotId);
        loaded.put(slotId, ad);
        listener.onLoaded(slotId, ad);
    }
}
