/* Stand-in for the TapAd SDK (the ad service is not rebuilt here): loads ads. A positive space id gets an ad,
 * any other an error.
 */
package com.tapsdk.tapad;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class TapAdNative {
    public interface AdListener {
        void onError(int code, String message);
    }

    public interface RewardVideoAdListener extends AdListener {
        void onRewardVideoAdLoad(TapRewardVideoAd ad);

        void onRewardVideoCached(TapRewardVideoAd ad);
    }

    public interface InterstitialAdListener extends AdListener {
        void onInterstitialAdLoad(TapInterstitialAd ad);
    }

    public interface SplashAdListener extends AdListener {
        void onSplashAdLoad(TapSplashAd ad);
    }

    public interface BannerAdListener extends AdListener {
        void onBannerAdLoad(TapBannerAd ad);
    }

    public interface FeedAdListener extends AdListener {
        void onFeedAdLoad(List<TapFeedAd> ads);
    }

    private final Context context;

    TapAdNative(Context context) {
        this.context = context;
    }

    private static boolean rejected(AdRequest request, AdListener listener) {
        if (request.spaceId > 0) {
            return false;
        }
        listener.onError(400, "invalid space id " + request.spaceId);
        return true;
    }

    /**
     * Both callbacks fire at once, before this method returns. The TapAd SDK answers only after a
     * network request and reports the cached video later.
     */
    public void loadRewardVideoAd(AdRequest request, RewardVideoAdListener listener) {
        if (!rejected(request, listener)) {
            TapRewardVideoAd ad = new TapRewardVideoAd(context, request);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached(ad);
        }
    }

    public void loadInterstitialAd(AdRequest request, InterstitialAdListener listener) {
        if (!rejected(request, listener)) {
            listener.onInterstitialAdLoad(new TapInterstitialAd(context, request));
        }
    }

    public void loadSplashAd(AdRequest request, SplashAdListener listener) {
        if (!rejected(request, listener)) {
            listener.onSplashAdLoad(new TapSplashAd(context, request));
        }
    }

    public void loadBannerAd(AdRequest request, BannerAdListener listener) {
        if (!rejected(request, listener)) {
            listener.onBannerAdLoad(new TapBannerAd(context, request));
        }
    }

    public void loadFeedAd(AdRequest request, FeedAdListener listener) {
        if (!rejected(request, listener)) {
            listener.onFeedAdLoad(Collections.singletonList(new TapFeedAd(context, request)));
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void dispose() {
    }
}
