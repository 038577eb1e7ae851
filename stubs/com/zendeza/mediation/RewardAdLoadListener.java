/* Stand-in for the reward-ad SDK's load listener (the ad service is not rebuilt here). */
package com.zendeza.mediation;

public interface RewardAdLoadListener {
    void onLoaded(String slotId, RewardAdResponse response);

    void onError(String slotId, String error);
}
