/* Stand-in for the Zyt ad network (not rebuilt here): its interstitial adapter. */
package com.zytsdk;

import android.content.Context;

import com.zendeza.mediation.AdParam;
import com.zendeza.mediation.inter.InterstitialAdListener;
import com.zendeza.mediation.base.AdAdapter;
import com.zendeza.mediation.bean.AdConfigBean;
import com.zendeza.mediation.bean.DspType;

public class ZytInterstitialAdapter implements AdAdapter<AdParam, InterstitialAdListener> {
    public ZytInterstitialAdapter(Context context, AdConfigBean.DspEngine dspEngine, DspType dspType) {
    }
}
