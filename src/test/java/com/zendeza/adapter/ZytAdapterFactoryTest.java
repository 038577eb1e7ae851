/*
 * Checks that after one call to ZytAdapterFactory.init, AdPlatformManager returns a ZytAdPlatform
 * for "zyt", and that AdAdapterFactory gives each ZYT DspType a fetcher that builds the matching
 * adapter class. Robolectric supplies the application context the fetchers need.
 */
package com.zendeza.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zendeza.mediation.AdAdapterFactory;
import com.zendeza.mediation.base.AdPlatformManager;
import com.zendeza.mediation.bean.AdConfigBean;
import com.zendeza.mediation.bean.DspType;
import com.zytsdk.ZytAdPlatform;
import com.zytsdk.ZytBannerAdapter;
import com.zytsdk.ZytInterstitialAdapter;
import com.zytsdk.ZytNativeAdapter;
import com.zytsdk.ZytRewardAdapter;
import com.zytsdk.ZytSplashAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZytAdapterFactoryTest {

    @Test
    public void initRegistersPlatformAndAnAdapterForEachKind() {
        ZytAdapterFactory.init();

        assertTrue(AdPlatformManager.get("zyt") instanceof ZytAdPlatform);
        Context app = RuntimeEnvironment.getApplication();
        // Pairs each DspType with the adapter class expected for it. The type's toString becomes
        // the assertion message, so a failing row names its kind.
        Object[][] expected = {
                {DspType.ZYT_REWARD, ZytRewardAdapter.class},
                {DspType.ZYT_BANNER, ZytBannerAdapter.class},
                {DspType.ZYT_INTERSTITIAL, ZytInterstitialAdapter.class},
                {DspType.ZYT_NATIVEEXPRESS, ZytNativeAdapter.class},
                {DspType.ZYT_SPLASH, ZytSplashAdapter.class},
        };
        for (Object[] row : expected) {
            // An empty DspEngine is passed, since only the class of the built adapter is compared.
            Object adapter = AdAdapterFactory.fetcher((DspType) row[0]).get(app, new AdConfigBean.DspEngine());
            assertEquals(row[0].toString(), row[1], adapter.getClass());
        }
    }
}
