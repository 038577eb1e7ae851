/* Stand-in for the WindMill mediation SDK (not rebuilt here): the custom reward video adapter. */
package com.velrilio.sdk.custom;

public abstract class WMCustomRewardAdapter extends WMCustomFullScreenAdapter {
    public void callVideoAdReward(boolean verified) {
        report("onVideoAdReward " + verified);
    }

    public void callVideoAdSkipped() {
        report("onVideoAdSkipped");
    }

    public void callVideoAdPlayComplete() {
        report("onVideoAdPlayComplete");
    }
}
