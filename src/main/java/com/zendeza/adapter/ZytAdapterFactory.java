/*
 * Registers this ad platform with the mediation layer. init registers one ZytAdPlatform under the
 * platform key of ZYT_REWARD, then registers one fetcher for each ad type: reward, banner,
 * interstitial, native express and splash. Each fetcher builds a new adapter every time the
 * mediation layer calls get with a context and a DspEngine config, so no adapter instance is
 * shared between requests. The registrations apply only to lookups made after init runs.
 */
package com.zendeza.adapter;

import android.content.Context;

import com.zytsdk.ZytAdPlatform;
import com.zytsdk.ZytBannerAdapter;
import com.zytsdk.ZytInterstitialAdapter;
import com.zytsdk.ZytNativeAdapter;
import com.zytsdk.ZytRewardAdapter;
import com.zytsdk.ZytSplashAdapter;
import com.zendeza.mediation.AdAdapterFactory;
import com.zendeza.mediation.AdParam;
import com.zendeza.mediation.banner.BannerAdListener;
import com.zendeza.mediation.base.AdAdapter;
import com.zendeza.mediation.base.AdPlatformManager;
import com.zendeza.mediation.base.BaseAdAdapterFactory;
import com.zendeza.mediation.bean.AdConfigBean;
import com.zendeza.mediation.bean.DspType;
import com.zendeza.mediation.inter.InterstitialAdListener;
import com.zendeza.mediation.nativer.NativerAdListener;
import com.zendeza.mediation.reward.BaseRewardAdapter;
import com.zendeza.mediation.splash.SplashLoadListener;

public class ZytAdapterFactory {
    public static void init(){
        // Only one platform object is registered, keyed by the reward type's platform; the other
        // four types register adapter fetchers only.
        AdPlatformManager.register(DspType.ZYT_REWARD.getPlatform(),new ZytAdPlatform());
        AdAdapterFactory.registerReward(DspType.ZYT_REWARD, new BaseAdAdapterFactory.AdapterFetcher<BaseRewardAdapter>(){
                    @Override
                    public BaseRewardAdapter get(Context context, AdConfigBean.DspEngine dspEngine) {
                        // The reward adapter is built from the context and engine alone, while the
                        // other four adapters also receive the DspType they are registered under.
                        return new ZytRewardAdapter(context, dspEngine);
                    }
                });
        AdAdapterFactory.registerBanner(DspType.ZYT_BANNER, new BaseAdAdapterFactory.AdapterFetcher<AdAdapter<AdParam, BannerAdListener>>(){
            @Override
                    public AdAdapter<AdParam, BannerAdListener> get(Context context, AdConfigBean.DspEngine dspEngine) {
                        // The banner adapter is given the same ZYT_BANNER type it is registered
                        // under, so the type passed in and the registry key always match.
                        return new ZytBannerAdapter(context, dspEngine, DspType.ZYT_BANNER);
                    }
                });
        AdAdapterFactory.registerInterstitial(DspType.ZYT_INTERSTITIAL, new BaseAdAdapterFactory.AdapterFetcher<AdAdapter<AdParam, InterstitialAdListener>>(){
            @Override
                    public AdAdapter<AdParam, InterstitialAdListener> get(Context context, AdConfigBean.DspEngine dspEngine) {
                   // As with the banner, the interstitial adapter receives the same DspType
                   // constant used as its registry key.
                   return new ZytInterstitialAdapter(context, dspEngine, DspType.ZYT_INTERSTITIAL);
          }
                });
        AdAdapterFactory.registerNative(DspType.ZYT_NATIVEEXPRESS, new BaseAdAdapterFactory.AdapterFetcher<AdAdapter<AdParam, NativerAdListener>>(){
            @Override
                    public AdAdapter<AdParam, NativerAdListener> get(Context context, AdConfigBean.DspEngine dspEngine) {
                        // The native adapter is registered through registerNative under
                        // ZYT_NATIVEEXPRESS, and that constant is passed into it as well.
                        return new ZytNativeAdapter(context, dspEngine, DspType.ZYT_NATIVEEXPRESS);
                    }
                });
        AdAdapterFactory.registerSplash(DspType.ZYT_SPLASH, new BaseAdAdapterFactory.AdapterFetcher<AdAdapter<AdParam, SplashLoadListener>>(){
            @Override
                    public AdAdapter<AdParam, SplashLoadListener> get(Context context, AdConfigBean.DspEngine dspEngine) {
                        // The splash adapter follows the same pattern, with ZYT_SPLASH serving as
                        // both its registry key and its constructor argument.
                        return new ZytSplashAdapter(context, dspEngine, DspType.ZYT_SPLASH);
                    }
                });
    }
}
