/* Stand-in for the WindMill mediation SDK (not rebuilt here): the host app's privacy controller; an app overrides what it restricts. */
package com.velrilio.sdk;

import android.location.Location;

public abstract class WMCustomController {
    public boolean isCanUseLocation() {
        return true;
    }

    public Location getLocation() {
        return null;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public String getDevImei() {
        return null;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }

    public String getDevOaid() {
        return null;
    }

    public boolean isCanUseAppList() {
        return true;
    }
}
