/* Stand-in for the ad-mediation SDK (not rebuilt here): how the mediation asks a network for an adapter. */
package com.zendeza.mediation.base;

import android.content.Context;

import com.zendeza.mediation.bean.AdConfigBean;

public class BaseAdAdapterFactory {
    public interface AdapterFetcher<T> {
        T get(Context context, AdConfigBean.DspEngine dspEngine);
    }
}
