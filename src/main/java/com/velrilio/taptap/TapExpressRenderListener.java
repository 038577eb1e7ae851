/*
 * Forwards the express-render events of one feed ad to the callbacks stored on its
 * TapNativeAdData2 wrapper. A successful render places the SDK view in the wrapper's express
 * container and reports the view's size. Shows, clicks and render failures go both to the app's
 * interaction listener and to the custom adapter, and each target is guarded separately, so the
 * adapter is still told when no listener is set. A close is reported as a dislike selection.
 */
package com.velrilio.taptap;

import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.feed.TapFeedAdView;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.base.WMLogUtil;

public final class TapExpressRenderListener implements TapFeedAd.ExpressRenderListener{

    public final TapNativeAdData2 feedAdWrapper;

    public TapExpressRenderListener(TapNativeAdData2 feedAdWrapper) {
        this.feedAdWrapper = feedAdWrapper;
    }

    @Override
    public void onRenderSuccess(TapFeedAdView adView) {
        WMLogUtil.d(WMLogUtil.TAG, "-------------onRenderSuccess-----------" +":" + adView);

        // The container's old content is removed first, so repeated renders leave only the newest
        // view; nothing happens if the listener, the adapter or the view is null.
        if (feedAdWrapper.interactionListener != null && feedAdWrapper.customAdapter != null && adView != null) {
            feedAdWrapper.expressContainer.removeAllViews();
            feedAdWrapper.expressContainer.addView(adView);
            feedAdWrapper.interactionListener.onADRenderSuccess(feedAdWrapper.customAdapter.getAdInFo(feedAdWrapper), feedAdWrapper.expressContainer, adView.getWidth(), adView.getHeight());
        }
    }

    @Override
    public void onAdShow(TapFeedAdView adView) {
        WMLogUtil.d(WMLogUtil.TAG, "-------------onAdShow-----------" +":" + adView);
        if (feedAdWrapper.interactionListener != null && feedAdWrapper.customAdapter != null) {
            feedAdWrapper.interactionListener.onADExposed(feedAdWrapper.customAdapter.getAdInFo(feedAdWrapper));
        }

        if (feedAdWrapper.customAdapter != null) {
            feedAdWrapper.customAdapter.callNativeAdShow(feedAdWrapper);
        }
    }

    @Override
    public void onAdClicked(TapFeedAdView adView) {
        WMLogUtil.d(WMLogUtil.TAG, "-------------onAdClicked-----------" +":" + adView);
        if (feedAdWrapper.interactionListener != null && feedAdWrapper.customAdapter != null) {
            feedAdWrapper.interactionListener.onADClicked(feedAdWrapper.customAdapter.getAdInFo(feedAdWrapper));
        }

        if (feedAdWrapper.customAdapter != null) {
            feedAdWrapper.customAdapter.callNativeAdClick(feedAdWrapper);
        }
    }

    @Override
    public void onAdClosed(TapFeedAdView adView) {
        WMLogUtil.d(WMLogUtil.TAG, "-------------onAdClosed-----------" + ":" + adView);
        if (feedAdWrapper.dislikeCallback != null) {
            // Index 0, the label "tap" and true are fixed values passed on every close.
            feedAdWrapper.dislikeCallback.onSelected(0, "tap", true);
        }
    }

    @Override
    public void onRenderFail(TapFeedAdView tapFeedAdView, TapFeedAd ad, int code, String msg) {
        WMLogUtil.d(WMLogUtil.TAG, "-------------onRenderFail-----------" + code + ":" + msg);
        // The listener's message folds in the SDK code and text; for example, code 3 with msg
        // "timeout" gives "code : 3 msg : timeout". The adapter instead gets a WMAdapterError that
        // keeps the raw code.
        if (feedAdWrapper.interactionListener != null && feedAdWrapper.customAdapter != null) {
            WindMillError error = WindMillError.ERROR_AD_ADAPTER_PLAY;
            error.setMessage("code : " + code + " msg : " + msg);
            feedAdWrapper.interactionListener.onADError(feedAdWrapper.customAdapter.getAdInFo(feedAdWrapper), error);
        }
        if (feedAdWrapper.customAdapter != null) {
            feedAdWrapper.customAdapter.callNativeAdShowError(feedAdWrapper, new WMAdapterError(code, "tpFeedAd onRenderFail:" + msg));
        }
    }
}
