/* Stand-in for the Zyt ad network (not rebuilt here): its splash adapter. */
package com.zytsdk;

import android.content.Context;

import com.zendeza.mediation.AdParam;
import com.zendeza.mediation.splash.SplashLoadListener;
import com.zendeza.mediation.base.AdAdapter;
import com.zendeza.mediation.bean.AdConfigBean;
import com.zendeza.mediation.bean.DspType;

public class ZytSplashAdapter implements AdAdapter<AdParam, SplashLoadListener> {
    public ZytSplashAdapter(Context context, AdConfigBean.DspEngine dspEngine, DspType dspType) {
    }
}
