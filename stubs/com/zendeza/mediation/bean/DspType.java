/* Stand-in for the ad-mediation SDK (not rebuilt here): the networks' kinds of ad, each with its platform's name. */
package com.zendeza.mediation.bean;

public enum DspType {
    ZYT_REWARD("zyt"),
    ZYT_BANNER("zyt"),
    ZYT_INTERSTITIAL("zyt"),
    ZYT_NATIVEEXPRESS("zyt"),
    ZYT_SPLASH("zyt");

    private final String platform;

    DspType(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }
}
