/*
 * Robolectric tests for the TapTap adapters of the WindMill host. They cover TpAdapterProxy init,
 * the custom controller it gives TapAdManager, and the reward video, interstitial, splash and
 * banner adapters. Each adapter loads through load, which configures it with a bidding type and
 * user id and passes the placement id in serverExtra. events reads what the adapter reported to
 * the host from the "WindMill" log tag, filtered by the adapter's class name, and clears the log
 * on every read. Timed behaviour is driven by advancing the main looper with idle.
 */
package com.velrilio.taptap;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Location;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tapsdk.tapad.TapAdCustomController;
import com.tapsdk.tapad.TapAdLocation;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapRewardVideoAd;
import com.tapsdk.tapad.TapSplashAd;
import com.velrilio.sdk.WMCustomController;
import com.velrilio.sdk.custom.WMCustomAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TapAdaptersTest {
    /**
     * A localExtra with bid price 120; it is reported as "onBidPrice 120" only when the bidding
     * type is 1.
     */
    private static final Map<String, Object> PRICED = map("bid_price", 120);
    private Activity activity;
    private FrameLayout screen;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        screen = new FrameLayout(activity);
        // screen is the splash container and the banner's parent.
        activity.setContentView(screen);
        ShadowLog.clear();
    }

    // Job 7
    @Test
    public void initReportsSuccessAndHandsTheHostControllerToTapAd() {
        // The controller is set before initializeADN, and the SDK later reads it through the
        // proxy.
        TpAdapterProxy proxy = new TpAdapterProxy();
        proxy.customController = new WMCustomController() {
            @Override
            public boolean isCanUseLocation() {
                return false;
            }
        };
        proxy.initializeADN(activity, map("appId", "10001", "appKey", "media-key"));
        assertEquals(asList("onInitSuccess"), events(proxy));
        // TapTap's controller passes the host controller's false answer through.
        assertFalse(TapAdManager.get().getCustomController().isCanUseLocation());
    }

    @Test
    public void initFailuresAreReported() {
        TpAdapterProxy proxy = new TpAdapterProxy();
        // A non-numeric appId fails with 600101 plus an exception message, and "0" fails with 400.
        // Only the first event is checked, and events clears the log between the two calls.
        proxy.initializeADN(activity, map("appId", "abc", "appKey", "media-key"));
        assertTrue(events(proxy).get(0).startsWith("onInitFail 600101:"));
        proxy.initializeADN(activity, map("appId", "0", "appKey", "media-key"));
        assertTrue(events(proxy).get(0).startsWith("onInitFail 400:"));
    }

    @Test
    public void controllerIsReadOnEveryCall() {
        TpAdapterProxy proxy = initProxy();
        TapAdCustomController sdk = TapAdManager.get().getCustomController();
        // With the controller set up by initProxy, all six flags read true; the last one is the
        // app-list flag, read through alist().
        assertEquals(asList(true, true, true, true, true, true), flags(sdk));
        proxy.customController = new WMCustomController() {
            @Override public boolean isCanUsePhoneState() { return false; }
            @Override public boolean isCanUseWifiState() { return false; }
            @Override public boolean isCanUseLocation() { return false; }
            @Override public boolean isCanUseWriteExternal() { return false; }
            @Override public boolean isCanUseAndroidId() { return false; }
            @Override public boolean isCanUseAppList() { return false; } // answers alist()
        };
        // Replacing proxy.customController changes what the same SDK controller object returns, so
        // the answers are read on each call and not copied at init.
        assertEquals(asList(false, false, false, false, false, false), flags(sdk));
        // A controller with no overrides answers true for every flag.
        proxy.customController = new WMCustomController() { };
        assertEquals(asList(true, true, true, true, true, true), flags(sdk));
    }

    @Test
    public void deviceIdsAndLocationComeFromTheController() {
        TpAdapterProxy proxy = initProxy();
        TapAdCustomController sdk = TapAdManager.get().getCustomController();
        final Location location = new Location("gps");
        location.setLatitude(31.5);
        location.setLongitude(121.25);
        location.setAccuracy(8f);
        proxy.customController = new WMCustomController() {
            @Override public String getDevOaid() { return "oaid-1"; }
            @Override public String getDevImei() { return "imei-1"; }
            @Override public Location getLocation() { return location; }
        };
        assertEquals("oaid-1", sdk.getDevOaid());
        assertEquals("imei-1", sdk.getDevImei());
        TapAdLocation at = sdk.getTapAdLocation();
        // Latitude, longitude and accuracy reach the TapAdLocation unchanged.
        assertEquals(asList(31.5, 121.25, 8.0), asList(at.latitude, at.longitude, at.accuracy));

        // Nothing given: OAID falls back to ClientMetadata (""), IMEI stays null.
        proxy.customController = new WMCustomController() { };
        assertEquals("", sdk.getDevOaid());
        assertNull(sdk.getDevImei());
        // With no location the SDK gets null, not an empty TapAdLocation.
        assertNull(sdk.getTapAdLocation());
    }

    // Job 8
    @Test
    public void rewardVideoLoadsShowsAndRewards() {
        TpRewardVideoAdapter reward = new TpRewardVideoAdapter();
        // Bidding type 1 with a price reports onBidPrice before onAdLoadSuccess.
        assertEquals(asList("onBidPrice 120", "onAdLoadSuccess"), load(reward, 1, PRICED, "1001"));
        assertTrue(reward.isReady());
        // The ad is taken before showAd so it can still be clicked after the adapter has used it.
        TapRewardVideoAd ad = reward.rewardVideoAd;
        reward.showAd(activity);
        // Showing uses up the ad, so isReady turns false at once.
        assertFalse(reward.isReady());
        ad.click();
        // Advancing the looper by the video's length plays it to the end, which yields complete,
        // reward and close in that order.
        idle(TapRewardVideoAd.VIDEO_MILLIS);
        assertEquals(asList("onVideoAdShow", "onVideoAdClick", "onVideoAdPlayComplete",
                "onVideoAdReward true", "onVideoAdClosed"), events(reward));
    }

    // Job 9
    @Test
    public void interstitialLoadsShowsAndCloses() {
        TpInterstitialAdapter interstitial = new TpInterstitialAdapter();
        assertEquals(asList("onBidPrice 120", "onAdLoadSuccess"), load(interstitial, 1, PRICED, "1001"));
        interstitial.showAd(activity);
        // Closing the ad object directly produces the close report.
        interstitial.interstitialAd.close();
        assertEquals(asList("onVideoAdShow", "onVideoAdClosed"), events(interstitial));
    }

    // Job 10
    @Test
    public void splashShowsInTheContainerAndClosesWhenTimeIsOver() {
        TpSplashAdapter splash = new TpSplashAdapter();
        assertEquals(asList("onBidPrice 120", "onAdLoadSuccess"), load(splash, 1, PRICED, "1001"));
        splash.showAd(activity, screen);
        // showAd adds the splash view as the container's only child.
        assertEquals(1, screen.getChildCount());
        screen.getChildAt(0).performClick();
        // Waiting the splash duration closes the splash on its own, with no skip report.
        idle(TapSplashAd.SPLASH_MILLIS);
        assertEquals(asList("onSplashAdShow", "onSplashAdClick", "onSplashAdClosed"), events(splash));
    }

    // Job 11
    @Test
    public void bannerShowsWhenPlacedAndReportsTapAndClose() {
        TpBannerAdapter banner = new TpBannerAdapter();
        assertEquals(asList("onBidPrice 120", "onAdLoadSuccess"), load(banner, 1, PRICED, "1001"));
        ViewGroup view = (ViewGroup) banner.getBannerView();
        // The banner reports its show only after it is placed in the view tree; its last child is
        // the close control.
        screen.addView(view);
        view.performClick();
        view.getChildAt(view.getChildCount() - 1).performClick();
        assertEquals(asList("onBannerAdShow", "onBannerAdClick", "onBannerAdClosed"), events(banner));
    }

    @Test
    public void bidPriceDefaultsTo0AndIsOnlyReportedInBiddingType1() {
        for (WMCustomAdapter adapter : allFormats()) {
            String name = adapter.getClass().getSimpleName();
            // Without bid_price the reported price is 0. With bidding type 0 no price is reported,
            // even when one is given.
            assertEquals(name, asList("onBidPrice 0", "onAdLoadSuccess"), load(adapter, 1, map(), "1001"));
            assertEquals(name, asList("onAdLoadSuccess"), load(adapter, 0, PRICED, "1001"));
        }
    }

    @Test
    public void badPlacementIdsFailTheLoad() {
        for (WMCustomAdapter adapter : allFormats()) {
            String name = adapter.getClass().getSimpleName();
            // A non-numeric id fails with 600101. A numeric -1 reaches the SDK, which refuses it
            // with 400. Neither leaves the adapter ready.
            List<String> notNumber = load(adapter, 1, PRICED, "not-a-number");
            assertEquals(name, 1, notNumber.size());
            assertTrue(name, notNumber.get(0).startsWith("onAdLoadFail 600101:"));
            assertEquals(name, asList("onAdLoadFail 400:invalid space id -1"), load(adapter, 1, PRICED, "-1"));
            assertFalse(name, adapter.isReady());
        }
    }

    @Test
    public void nullAdsFailTheLoad() {
        TpSplashAdapter splash = new TpSplashAdapter();
        // Calling the listener directly with null covers a load that succeeds but hands back no
        // ad.
        new TapSplashListener(splash).onSplashAdLoad(null);
        assertEquals(asList("onAdLoadFail 600101:splashAd is null"), events(splash));
        assertFalse(splash.isReady());

        TpBannerAdapter banner = new TpBannerAdapter();
        new TapBannerAdListener(banner).onBannerAdLoad(null);
        assertEquals(asList("onAdLoadFail 600101:bannerAd is null"), events(banner));
        assertFalse(banner.isReady());
    }

    @Test
    public void showProblemsAreReportedAsErrors() {
        TpRewardVideoAdapter reward = new TpRewardVideoAdapter();
        load(reward, 0, null, "1001");
        // A null activity is passed on to the ad, and its error comes back as a play error with
        // 600102.
        reward.showAd(null);
        reward.showAd(activity); // a shown ad is no longer ready
        assertEquals(asList("onVideoAdPlayError 600102:tap onVideoError",
                "onVideoAdPlayError 600102:rewardVideoAd is not ready"), events(reward));

        TpInterstitialAdapter interstitial = new TpInterstitialAdapter();
        load(interstitial, 0, null, "1001");
        interstitial.showAd(null);
        assertEquals(asList("onVideoAdPlayError 600102:tap onVideoError"), events(interstitial));

        TpSplashAdapter splash = new TpSplashAdapter();
        load(splash, 0, null, "1001");
        // A null container fails the check in TpSplashAdapter.showAd even though the ad is loaded.
        splash.showAd(activity, null);
        assertEquals(asList("onSplashAdShowError 600102:splashAd is not ready or container is null"), events(splash));
    }

    @Test
    public void skippingEndsTheAdEarly() {
        TpRewardVideoAdapter reward = new TpRewardVideoAdapter();
        load(reward, 0, null, "1001");
        reward.showAd(activity);
        // Skipping reports a skip and then a close, and no reward.
        reward.rewardVideoAd.skip();
        assertEquals(asList("onVideoAdShow", "onVideoAdSkipped", "onVideoAdClosed"), events(reward));

        TpSplashAdapter splash = new TpSplashAdapter();
        load(splash, 0, null, "1001");
        splash.showAd(activity, screen);
        ViewGroup view = (ViewGroup) screen.getChildAt(0);
        // The splash view's last child is the skip control; a skipped splash reports no close
        // afterwards.
        view.getChildAt(view.getChildCount() - 1).performClick(); // "跳过"
        assertEquals(asList("onSplashAdShow", "onSplashAdSkipped"), events(splash));
    }

    // Events the stand-ins never raise themselves.
    @Test
    public void rewardFlagAndDownloadClickAreForwarded() {
        TpRewardVideoAdapter reward = new TpRewardVideoAdapter();
        // A false reward flag passes through as "onVideoAdReward false", and a download click
        // counts as a banner click.
        new TapRewardInteractionListener(reward).onRewardVerify(false, 1, "coin", 0, "");
        assertEquals(asList("onVideoAdReward false"), events(reward));

        TpBannerAdapter banner = new TpBannerAdapter();
        new BannerInteractionAdapter(new TapBannerAdListener(banner)).onDownloadClick();
        assertEquals(asList("onBannerAdClick"), events(banner));
    }

    private TpAdapterProxy initProxy() {
        TpAdapterProxy proxy = new TpAdapterProxy();
        // Uses the same valid ids as the first test, so init succeeds and the SDK controller is
        // installed.
        proxy.initializeADN(activity, map("appId", "10001", "appKey", "media-key"));
        return proxy;
    }

    private static List<Boolean> flags(TapAdCustomController c) {
        // Flag order matches the overrides in controllerIsReadOnEveryCall.
        return asList(c.isCanUsePhoneState(), c.isCanUseWifiState(), c.isCanUseLocation(),
                c.isCanUseWriteExternal(), c.isCanUseAndroidId(), c.alist());
    }

    private static WMCustomAdapter[] allFormats() {
        // New instances on each call, so loop iterations share no adapter state.
        return new WMCustomAdapter[] {new TpRewardVideoAdapter(), new TpInterstitialAdapter(),
                new TpSplashAdapter(), new TpBannerAdapter()};
    }

    private List<String> load(WMCustomAdapter adapter, int biddingType, Map<String, Object> localExtra, String id) {
        // Reading events first throws away anything logged before this load.
        events(adapter);
        // Only the second argument, the bidding type, differs between tests.
        adapter.configure(7, biddingType, "u1");
        adapter.loadAd(activity, localExtra, map(WMCustomAdapter.PLACEMENT_ID, id));
        return events(adapter);
    }

    /** What the host got from source since the last read, without "Class -> ". */
    private static List<String> events(Object source) {
        // Filtering by class name keeps this adapter's reports apart from other log lines under
        // the same tag.
        String prefix = source.getClass().getSimpleName() + " -> ";
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WindMill")) {
            if (item.msg.startsWith(prefix)) {
                events.add(item.msg.substring(prefix.length()));
            }
        }
        ShadowLog.clear();
        return events;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            // Arguments are read as key, value pairs; map() with no arguments gives an empty map.
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
