/* Stand-in for the TapAd SDK (the ad service is not rebuilt here): the app's privacy hooks, with their defaults. */
package com.tapsdk.tapad;

public class TapAdCustomController {
    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public boolean isCanUseLocation() {
        return true;
    }

    public TapAdLocation getTapAdLocation() {
        return null;
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }

    public String getDevImei() {
        return "";
    }

    public String getDevOaid() {
        return "";
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public boolean alist() {
        return true;
    }
}
