/* Stand-in for the Zyt ad network (not rebuilt here): its reward adapter. */
package com.zytsdk;

import android.content.Context;

import com.zendeza.mediation.bean.AdConfigBean;
import com.zendeza.mediation.reward.BaseRewardAdapter;

public class ZytRewardAdapter extends BaseRewardAdapter {
    public ZytRewardAdapter(Context context, AdConfigBean.DspEngine dspEngine) {
    }
}
