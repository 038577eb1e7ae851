/* Stand-in for the TapAd SDK (the ad service is not rebuilt here): a splash, shown in a container for
 * SPLASH_MILLIS on the main looper, with a skip button.
 */
package com.tapsdk.tapad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class TapSplashAd extends AdBase {
    public static final long SPLASH_MILLIS = 5000;

    public interface AdInteractionListener {
        void onAdClick();

        void onAdSkip();

        void onAdTimeOver();
    }

    private AdInteractionListener listener;

    TapSplashAd(Context context, AdRequest request) {
        super(context, request);
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(ViewGroup container) {
        final Runnable[] timeOver = new Runnable[1];
        final View view = adView(container.getContext(), text(), "跳过", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(timeOver[0]);
                detach((View) v.getParent());
                listener.onAdSkip();
            }
        });
        timeOver[0] = new Runnable() {
            @Override
            public void run() {
                detach(view);
                listener.onAdTimeOver();
            }
        };
        container.addView(view);
        handler.postDelayed(timeOver[0], SPLASH_MILLIS);
    }
}
