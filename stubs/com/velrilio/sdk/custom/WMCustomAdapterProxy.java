/* Stand-in for the WindMill mediation SDK (not rebuilt here): a network's init proxy, which the host calls first. */
package com.velrilio.sdk.custom;

import android.content.Context;

import com.velrilio.sdk.base.WMLogUtil;

import java.util.Map;

public abstract class WMCustomAdapterProxy {
    public abstract void initializeADN(Context context, Map<String, Object> serverExtra);

    public void callInitSuccess() {
        WMLogUtil.d(WMLogUtil.TAG, getClass().getSimpleName() + " -> onInitSuccess");
    }

    public void callInitFail(int code, String message) {
        WMLogUtil.d(WMLogUtil.TAG, getClass().getSimpleName() + " -> onInitFail " + code + ":" + message);
    }
}
