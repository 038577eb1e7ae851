/*
 * Runs every TapTap adapter through a WindMill-style lifecycle under Robolectric. The proxy is
 * initialised once. Then, for each placement id, each format is configured, loaded, shown only
 * when isReady is true, and clicked through its views. After each step print takes the WindMill
 * log lines that start with Tp and clears the log, so each step shows only its own lines. activity
 * and screen are shared by every step, and screen keeps collecting views, so lastChild always
 * finds the newest one.
 */
package com.velrilio.taptap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.TapInterstitialAd;
import com.tapsdk.tapad.TapRewardVideoAd;
import com.velrilio.sdk.WMCustomController;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMLogUtil;
import com.velrilio.sdk.custom.WMCustomAdapter;
import com.velrilio.sdk.models.AdInfo;
import com.velrilio.sdk.natives.WMNativeAdData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * The WindMill host's part: initialises TapTap through the proxy, then loads each format with two
 * placement ids and one that is not a number, shows what loaded, and taps it as a user would.
 * Run: mvn -q test -Dtest=WindMillHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class WindMillHostExample {
    /**
     * Two numeric ids and one that Integer.parseInt rejects. For the third, each adapter's load
     * throws NumberFormatException while building the request and reports a load failure instead
     * of an ad.
     */
    private static final String[] PLACEMENTS = {"1001", "1002", "not-a-number"};

    private Activity activity;
    private FrameLayout screen;

    @Test
    public void loadAndShowEachFormat() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        screen = new FrameLayout(activity);
        activity.setContentView(screen);

        TpAdapterProxy proxy = new TpAdapterProxy();
        // The proxy parses appId with Long.parseLong and casts appKey to String. A bad value for
        // either is caught and reported through callInitFail.
        proxy.initializeADN(activity, map("appId", "10001", "appKey", "media-key"));
        // Assigning this after init still takes effect, because the controller adapter handed to
        // TapAdManager reads this field on each call. The println below checks that through
        // TapAdManager.
        proxy.customController = new WMCustomController() {
            @Override
            public boolean isCanUseLocation() {
                return false;
            }
        };
        System.out.println("TapAd may use location: " + TapAdManager.get().getCustomController().isCanUseLocation());
        print("init");

        for (String id : PLACEMENTS) {
            TpRewardVideoAdapter reward = load(new TpRewardVideoAdapter(), id);
            if (reward.isReady()) {
                TapRewardVideoAd ad = reward.rewardVideoAd;
                reward.showAd(activity);
                ad.click();
                // For 1001 the clock is advanced by the full video length so the video plays to
                // its end. Other ids skip it, so both endings are covered.
                if (id.equals("1001")) {
                    idle(TapRewardVideoAd.VIDEO_MILLIS);
                } else {
                    ad.skip();
                }
            }
            print("reward video " + id);

            // Each format gets a new adapter per id, so no readiness state carries over from the
            // previous placement.
            TpInterstitialAdapter interstitial = load(new TpInterstitialAdapter(), id);
            if (interstitial.isReady()) {
                TapInterstitialAd ad = interstitial.interstitialAd;
                interstitial.showAd(activity);
                ad.close();
            }
            print("interstitial " + id);

            TpSplashAdapter splash = load(new TpSplashAdapter(), id);
            if (splash.isReady()) {
                splash.showAd(activity, screen);
                // showAd has just added the splash to screen, so it is the last child. After the
                // tap, the clock runs past SPLASH_MILLIS so the splash times out.
                lastChild(screen).performClick();
                idle(com.tapsdk.tapad.TapSplashAd.SPLASH_MILLIS);
            }
            print("splash " + id);

            TpBannerAdapter banner = load(new TpBannerAdapter(), id);
            if (banner.isReady()) {
                tapAndClose(screen, banner.getBannerView());
            }
            print("banner " + id);

            TpNBAdapter nativeBanner = load(new TpNBAdapter(), id);
            if (nativeBanner.isReady()) {
                tapAndClose(screen, nativeBanner.getBannerView());
            }
            print("native banner " + id);

            TpNSAdapter nativeSplash = load(new TpNSAdapter(), id);
            if (nativeSplash.isReady()) {
                nativeSplash.showAd(activity, screen);
                // null is passed because showAd already placed the view in screen, so tapAndClose
                // only taps it and its close button.
                tapAndClose(screen, null);
            }
            print("native splash " + id);

            TpNIAdapter nativeInterstitial = load(new TpNIAdapter(), id);
            if (nativeInterstitial.isReady()) {
                nativeInterstitial.showAd(activity);
                // The native interstitial is shown without a container, so the test looks for it
                // as the last child of the activity's content frame.
                tapAndClose((ViewGroup) activity.findViewById(android.R.id.content), null);
            }
            print("native interstitial " + id);

            TpNativeAdapter express = load(new TpNativeAdapter(), id);
            // Printed before showing, so the load's log lines are kept apart from those of the
            // show.
            print("native express " + id);
            if (express.isReady()) {
                showExpress(express);
                print("native express " + id + ", shown");
            }
        }
    }

    private <T extends WMCustomAdapter> T load(T adapter, String placementId) {
        adapter.configure(7, 1, "player-1");
        // Local extras carry bid_price and the banner size in dp, which TpNBAdapter reads. Server
        // extras carry the placement id that every adapter parses.
        adapter.loadAd(activity, map("bid_price", 120, "ad_key_width", 320, "ad_key_height", 60), map(WMCustomAdapter.PLACEMENT_ID, placementId, "autoPlayPolicy", "WIFI"));
        return adapter;
    }

    /** Puts the ad view on screen when it is not there yet, taps it, then taps its close button. */
    private static void tapAndClose(ViewGroup parent, View view) {
        if (view != null) {
            parent.addView(view);
        }
        // The cast assumes the ad root is a LinearLayout whose last child is the close button. Any
        // other view type throws ClassCastException.
        LinearLayout ad = (LinearLayout) lastChild(parent);
        ad.performClick();
        ad.getChildAt(ad.getChildCount() - 1).performClick();
    }

    private void showExpress(TpNativeAdapter adapter) {
        for (WMNativeAdData ad : adapter.getLoadedAds()) {
            ((TapFeedAd) ad.getOriginNativeAdData()).interactionType = 2;
            ad.setInteractionListener(new WMNativeAdData.NativeAdInteractionListener() {
                @Override
                public void onADExposed(AdInfo adInfo) {
                    System.out.println("  app: exposed " + adInfo);
                }

                @Override
                public void onADClicked(AdInfo adInfo) {
                    System.out.println("  app: clicked " + adInfo);
                }

                @Override
                public void onADRenderSuccess(AdInfo adInfo, View view, float width, float height) {
                    System.out.println("  app: rendered " + width + " x " + height + " px");
                }

                @Override
                public void onADError(AdInfo adInfo, WindMillError error) {
                    System.out.println("  app: error " + error.getMessage());
                }
            });
            ad.setDislikeInteractionCallback(activity, new WMNativeAdData.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    System.out.println("  app: dislike " + position + " " + value);
                }
            });
            ad.setDownloadListener(new PrintingDownloadListener());
            // render runs before the express view is attached to screen and clicked.
            ad.render();
            screen.addView(ad.getExpressAdView());
            // This assumes the ad's clickable group sits two ViewGroups deep in the express view,
            // with its close control as the last child, as tapAndClose assumes.
            ViewGroup adView = (ViewGroup) ((ViewGroup) ((ViewGroup) ad.getExpressAdView()).getChildAt(0)).getChildAt(0);
            adView.performClick();
            adView.getChildAt(adView.getChildCount() - 1).performClick();
        }
        // Reports a won bid at price 120 only after every loaded ad has been shown.
        // TpNativeAdapter copies this map before passing it on.
        adapter.notifyBiddingResult(true, map("price", 120));
    }

    private static View lastChild(ViewGroup group) {
        // Returns null for an empty group, because getChildAt returns null for an index outside
        // the children.
        return group.getChildAt(group.getChildCount() - 1);
    }

    private static void idle(long millis) {
        // idleFor moves the main looper's clock forward and runs every task that falls due within
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void print(String step) {
        System.out.println(step + ":");
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(WMLogUtil.TAG)) {
            // Keeps only the adapters' own lines, which start with Tp, out of everything logged
            // under the WindMill tag.
            if (item.msg.startsWith("Tp")) {
                System.out.println("  " + item.msg);
            }
        }
        // Clearing here keeps each step's printout limited to what happened since the previous
        // print.
        ShadowLog.clear();
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        // Items are read as key then value. An odd count throws ArrayIndexOutOfBoundsException at
        // the last key, a non-String key fails the cast, and a repeated key keeps its later value.
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /**
     * Prints only active and finished downloads. Idle, failed and installed events do nothing.
     */
    private static final class PrintingDownloadListener implements WMNativeAdData.AppDownloadListener {
        @Override
        public void onIdle() {
        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            System.out.println("  app: download active " + currBytes + "/" + totalBytes);
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            System.out.println("  app: download finished");
        }

        @Override
        public void onInstalled(String fileName, String appName) {
        }
    }
}
