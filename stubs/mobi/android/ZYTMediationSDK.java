/*
 * Stand-in for the reward-ad SDK's entry point (the ad service is not rebuilt here). Init fails on
 * a null context or an empty app id or secret; RewardAd loads only after a successful init.
 */
package mobi.android;

import android.content.Context;
import android.text.TextUtils;

public class ZYTMediationSDK {
    static volatile boolean initialized;

    public interface InitListener {
        void initSuccess();

        void initFail();
    }

    public static void initSdk(Context context, String appId, String appSecret, InitListener listener) {
        initialized = context != null && !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appSecret);
        if (initialized) {
            listener.initSuccess();
        } else {
            listener.initFail();
        }
    }
}
