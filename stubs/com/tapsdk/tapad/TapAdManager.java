/* Stand-in for the TapAd SDK (the ad service is not rebuilt here): its entry point. Init fails without a context,
 * a positive media id or a media key, and keeps the app's controller.
 */
package com.tapsdk.tapad;

import android.content.Context;
import android.text.TextUtils;

public class TapAdManager {
    private static final TapAdManager instance = new TapAdManager();

    private TapAdCustomController customController;

    public interface InitListener {
        void onSuccess();

        void onFail(int code, String message);
    }

    public static TapAdManager get() {
        return instance;
    }

    public void init(Context context, long mediaId, String mediaKey, TapAdCustomController controller, InitListener listener) {
        if (context == null || mediaId <= 0 || TextUtils.isEmpty(mediaKey)) {
            listener.onFail(400, "init needs a context, a positive media id and a media key");
            return;
        }
        customController = controller;
        listener.onSuccess();
    }

    public TapAdCustomController getCustomController() {
        return customController;
    }

    public TapAdNative createAdNative(Context context) {
        return new TapAdNative(context);
    }
}
