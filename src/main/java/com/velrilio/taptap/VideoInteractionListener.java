/*
 * Passes show, show error, click and close events from the rendered view straight to the
 * TpNIAdapter video callbacks.
 */
package com.velrilio.taptap;

import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.widget.ViewInteractionListener;

public final class VideoInteractionListener implements ViewInteractionListener {

    public final TpNIAdapter adapter;

    public VideoInteractionListener(TpNIAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdShow() {
        adapter.callVideoAdShow();
    }

    /**
     * A show error is reported as a video play error with the same error object.
     */
    @Override
    public void onAdShowError(WMAdapterError error) {
        adapter.callVideoAdPlayError(error);
    }

    @Override
    public void onAdClick() {
        adapter.callVideoAdClick();
    }

    @Override
    public void onAdClose() {
        adapter.callVideoAdClosed();
    }

}
