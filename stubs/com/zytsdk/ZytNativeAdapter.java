/* Stand-in for the Zyt ad network (not rebuilt here): its native adapter. */
package com.zytsdk;

import android.content.Context;

import com.zendeza.mediation.AdParam;
import com.zendeza.mediation.nativer.NativerAdListener;
import com.zendeza.mediation.base.AdAdapter;
import com.zendeza.mediation.bean.AdConfigBean;
import com.zendeza.mediation.bean.DspType;

public class ZytNativeAdapter implements AdAdapter<AdParam, NativerAdListener> {
    public ZytNativeAdapter(Context context, AdConfigBean.DspEngine dspEngine, DspType dspType) {
    }
}
