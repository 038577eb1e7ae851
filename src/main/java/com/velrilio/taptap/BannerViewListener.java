/*
 * Turns banner render results and interactions into TpNBAdapter callbacks, reaching the adapter
 * through the load listener. Loading completes here rather than at feed load. A rendered view is
 * kept on the adapter, a bid price is reported first when bidding, and then load success is
 * reported.
 */
package com.velrilio.taptap;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.widget.BannerViewInteractionListener;

import java.util.Map;

public final class BannerViewListener implements BannerViewInteractionListener {

    public final BannerFeedLoadListener loadListener;

    public BannerViewListener(BannerFeedLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public final void onAdRenderError(WMAdapterError error) {
        this.loadListener.adapter.callLoadFail(error);
    }

    @Override
    public final void onAdRenderSuccess(View view) {
        if (view != null) {
            this.loadListener.adapter.bannerView = view;
            // Bidding type 1 needs a price before load success. The price is the ad's "bid_price"
            // extra as text, or "0" when the map or key is missing, so a stored 12.5 becomes
            // "12.5".
            if (this.loadListener.adapter.getBiddingType() == 1) {
                String price = "0";
                Map<String, Object> mediaExtraInfo = this.loadListener.adapter.feedAd.getMediaExtraInfo();
                if (mediaExtraInfo != null) {
                    Object obj = mediaExtraInfo.get("bid_price");
                    if (obj != null) {
                        price = String.valueOf(obj);
                    }
                }
                this.loadListener.adapter.callLoadBiddingSuccess(new BidPrice(price));
            }
            this.loadListener.adapter.callLoadSuccess();
            return;
        }
        // A render that delivers no view counts as a load failure, tagged with the code id.
        this.loadListener.adapter.callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "onAdRenderSuccess view is null  " + this.loadListener.codeId));
    }

    /**
     * Show, show error and click pass straight to the matching banner callbacks.
     */
    @Override
    public final void onAdShow() {
        this.loadListener.adapter.callBannerAdShow();
    }

    @Override
    public final void onAdShowError(WMAdapterError error) {
        this.loadListener.adapter.callBannerAdShowError(error);
    }

    @Override
    public final void onAdClick() {
        this.loadListener.adapter.callBannerAdClick();
    }

    @Override
    public final void onAdClose() {
        // Detach the banner view from its parent before reporting the close.
        try {
            // Only a parent that is a ViewGroup can drop the view; any exception is printed and
            // the close is still reported below.
            View view = this.loadListener.adapter.bannerView;
            if (view != null && view.getParent() != null) {
                ViewParent parent = this.loadListener.adapter.bannerView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(this.loadListener.adapter.bannerView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.loadListener.adapter.callBannerAdClosed();
    }

}
