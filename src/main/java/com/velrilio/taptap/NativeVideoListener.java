/*
 * Forwards video playback events of a TapTap feed ad to the mediation layer's media listener,
 * mapping prepared to load and turning player errors into a play error, while volume changes are
 * only logged.
 */
package com.velrilio.taptap;

import com.tapsdk.tapad.TapFeedAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMLogUtil;
import com.velrilio.sdk.natives.WMNativeAdData;

public final class NativeVideoListener implements TapFeedAd.VideoAdListener {
    public final WMNativeAdData.NativeADMediaListener mediaListener;

    public NativeVideoListener(WMNativeAdData.NativeADMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    @Override
    public void onVideoPause(TapFeedAd ad) {
        WMLogUtil.d(WMLogUtil.TAG, "-----------onVideoPause---------");
        // The listener passed in by setMediaListener may be null, so each forwarding callback
        // checks it and the event is still logged.
        if (this.mediaListener != null) {
            this.mediaListener.onVideoPause();
        }
    }

    @Override
    public void onVideoStart(TapFeedAd ad) {
        WMLogUtil.d(WMLogUtil.TAG, "-----------onVideoStart---------");
        if (this.mediaListener != null) {
            this.mediaListener.onVideoStart();
        }
    }

    @Override
    public void onVideoPrepared(TapFeedAd ad) {
        WMLogUtil.d(WMLogUtil.TAG, "-----------onVideoPrepared---------");
        if (this.mediaListener != null) {
            this.mediaListener.onVideoLoad();
        }
    }

    @Override
    public void onVideoVolumeOpen(TapFeedAd ad) {
        WMLogUtil.d(WMLogUtil.TAG, "-----------onVideoVolumeOpen---------");
    }

    @Override
    public void onVideoVolumeClose(TapFeedAd ad) {
        WMLogUtil.d(WMLogUtil.TAG, "-----------onVideoVolumeClose---------");
    }

    @Override
    public void onVideoError(TapFeedAd ad, int what, int extra) {
        WMLogUtil.d(WMLogUtil.TAG, "-----------onVideoError---------" + what + ":" + extra);
        if (this.mediaListener != null) {
            // The player's what and extra codes are joined as "what:extra" and set as the message
            // of the ERROR_AD_PLAY constant before it is passed on.
            WindMillError error = WindMillError.ERROR_AD_PLAY;
            error.setMessage(what + ":" + extra);
            this.mediaListener.onVideoError(error);
        }
    }
}
