/* Stand-in for the TapAd SDK (the ad service is not rebuilt here): a banner whose view the app places; it is
 * shown once on screen and closed by its close button.
 */
package com.tapsdk.tapad;

import android.content.Context;
import android.view.View;

public class TapBannerAd extends AdBase {
    public interface BannerInteractionListener {
        void onAdClick();

        void onAdClose();

        void onAdShow();

        void onDownloadClick();
    }

    private BannerInteractionListener listener;
    private View bannerView;

    TapBannerAd(Context context, AdRequest request) {
        super(context, request);
    }

    public void setBannerInteractionListener(BannerInteractionListener listener) {
        this.listener = listener;
    }

    public View getBannerView() {
        if (bannerView == null) {
            bannerView = adView(context, text(), "×", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClick();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    detach(bannerView);
                    listener.onAdClose();
                }
            });
            whenShown(bannerView, new Runnable() {
                @Override
                public void run() {
                    listener.onAdShow();
                }
            });
        }
        return bannerView;
    }
}
