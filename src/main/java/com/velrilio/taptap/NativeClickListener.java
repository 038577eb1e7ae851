/*
 * Handles clicks on the dislike view. The stored dislike callback, if set, gets a fixed selection,
 * and then the Tap feed ad is disposed.
 */
package com.velrilio.taptap;

import android.view.View;

import com.tapsdk.tapad.TapFeedAd;
import com.velrilio.sdk.natives.WMNativeAdData;

public final class NativeClickListener implements View.OnClickListener {
    public final TapNativeAdData3 adData;

    public NativeClickListener(TapNativeAdData3 adData) {
        this.adData = adData;
    }

    @Override
    public void onClick(View view) {
        WMNativeAdData.DislikeInteractionCallback callback = adData.dislikeCallback;
        if (callback != null) {
            callback.onSelected(0, "tap", true);
        }
        TapFeedAd data = adData.feedAd;
        if (data != null) {
            // Disposal happens whether or not a callback was set.
            data.dispose();
        }
    }
}
