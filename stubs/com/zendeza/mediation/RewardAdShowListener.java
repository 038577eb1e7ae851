/* Stand-in for the reward-ad SDK's show listener (the ad service is not rebuilt here). */
package com.zendeza.mediation;

public interface RewardAdShowListener {
    void onADShow(String slotId);

    void onADClick(String slotId);

    void onADFinish(String slotId, boolean finish);
}
