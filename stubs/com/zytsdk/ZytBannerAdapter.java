/* Stand-in for the Zyt ad network (not rebuilt here): its banner adapter. */
package com.zytsdk;

import android.content.Context;

import com.zendeza.mediation.AdParam;
import com.zendeza.mediation.banner.BannerAdListener;
import com.zendeza.mediation.base.AdAdapter;
import com.zendeza.mediation.bean.AdConfigBean;
import com.zendeza.mediation.bean.DspType;

public class ZytBannerAdapter implements AdAdapter<AdParam, BannerAdListener> {
    public ZytBannerAdapter(Context context, AdConfigBean.DspEngine dspEngine, DspType dspType) {
    }
}
