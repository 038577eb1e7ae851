/* Stand-in for the ad-mediation SDK (not rebuilt here): the adapter registry, keeping one fetcher per DspType. */
package com.zendeza.mediation;

import com.zendeza.mediation.banner.BannerAdListener;
import com.zendeza.mediation.base.AdAdapter;
import com.zendeza.mediation.base.BaseAdAdapterFactory.AdapterFetcher;
import com.zendeza.mediation.bean.DspType;
import com.zendeza.mediation.inter.InterstitialAdListener;
import com.zendeza.mediation.nativer.NativerAdListener;
import com.zendeza.mediation.reward.BaseRewardAdapter;
import com.zendeza.mediation.splash.SplashLoadListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdAdapterFactory {
    private static final Map<DspType, AdapterFetcher<?>> fetchers = new ConcurrentHashMap<>();

    public static void registerReward(DspType type, AdapterFetcher<BaseRewardAdapter> fetcher) {
        fetchers.put(type, fetcher);
    }

    public static void registerBanner(DspType type, AdapterFetcher<AdAdapter<AdParam, BannerAdListener>> fetcher) {
        fetchers.put(type, fetcher);
    }

    public static void registerInterstitial(DspType type, AdapterFetcher<AdAdapter<AdParam, InterstitialAdListener>> fetcher) {
        fetchers.put(type, fetcher);
    }

    public static void registerNative(DspType type, AdapterFetcher<AdAdapter<AdParam, NativerAdListener>> fetcher) {
        fetchers.put(type, fetcher);
    }

    public static void registerSplash(DspType type, AdapterFetcher<AdAdapter<AdParam, SplashLoadListener>> fetcher) {
        fetchers.put(type, fetcher);
    }

    /** The fetcher the mediation uses to create the adapter for a type, or null. */
    public static AdapterFetcher<?> fetcher(DspType type) {
        return fetchers.get(type);
    }
}
