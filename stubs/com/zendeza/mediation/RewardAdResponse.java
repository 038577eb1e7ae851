/*
 * Stand-in for a loaded reward ad (the ad service is not rebuilt here): shown once, it plays to the
 * end and finishes with the reward.
 */
package com.zendeza.mediation;

public class RewardAdResponse {
    private final String slotId;
    private boolean shown;

    public RewardAdResponse(String slotId) {
        this.slotId = slotId;
    }

    public boolean isShown() {
        return shown;
    }

    public void showAd(RewardAdShowListener listener) {
        shown = true;
        listener.onADShow(slotId);
        listener.onADFinish(slotId, true);
    }
}
