/*
 * Robolectric tests for the TapTap feed-based adapters: native banner TpNBAdapter, native splash
 * TpNSAdapter, native interstitial TpNIAdapter and native express TpNativeAdapter. They also cover
 * the feed load listeners and the TapNativeAdData2 and TapNativeAdData3 wrappers. Tests either
 * load through load or call a load listener directly with TapFeedAd objects made by feed. They
 * then tap views with tapAndClose and compare the adapter reports that reports takes from the
 * "WindMill" log. reports clears the log, so each read covers only what came after the previous
 * one.
 */
package com.velrilio.taptap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.ComplianceInfo;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapAppDownloadListener;
import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.feed.TapFeedAdView;
import com.tapsdk.tapad.feed.VideoOption.AutoPlayPolicy;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.custom.WMCustomAdapter;
import com.velrilio.sdk.models.AdInfo;
import com.velrilio.sdk.natives.WMNativeAdData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Issue 7, jobs 12 to 15; xhdpi: 1 dp = 2 px. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class TapFeedAdaptersTest {
    private Activity activity;
    private FrameLayout screen;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        screen = new FrameLayout(activity);
        activity.setContentView(screen);
        ShadowLog.clear();
    }

    @Test
    public void job12NativeBannerLoadsOnRenderThenShowsClicksAndCloses() {
        // 320 by 50 dp become 640 by 100 pixels in the view's layout params.
        TpNBAdapter banner = load(new TpNBAdapter(), "5", map("bid_price", 120, "ad_key_width", 320, "ad_key_height", 50));
        ViewGroup.LayoutParams size = banner.getBannerView().getLayoutParams();
        assertEquals(List.of(640, 100), List.of(size.width, size.height));
        // The banner view is added to screen and tapped, then its last child, the close control,
        // is tapped.
        tapAndClose(screen, banner.getBannerView());
        assertEquals(told("TpNBAdapter", "onBidPrice 120", "onAdLoadSuccess", "onBannerAdShow", "onBannerAdClick", "onBannerAdClosed"), reports());
    }

    @Test
    public void job13NativeSplashShowsInHostContainer() {
        TpNSAdapter splash = load(new TpNSAdapter(), "5", map("bid_price", 120));
        splash.showAd(activity, screen);
        // Showing uses up the ad.
        assertFalse(splash.isReady());
        // With a null view, the splash the adapter already put in screen is the last child and
        // gets tapped.
        tapAndClose(screen, null);
        assertEquals(told("TpNSAdapter", "onBidPrice 120", "onAdLoadSuccess", "onSplashAdShow", "onSplashAdClick", "onSplashAdClosed"), reports());
    }

    @Test
    public void job14NativeInterstitialShowsFullScreen() {
        TpNIAdapter interstitial = load(new TpNIAdapter(), "5", map("bid_price", 120));
        // The content frame already holds screen, so the interstitial shows up as a second child
        // there.
        ViewGroup content = activity.findViewById(android.R.id.content);
        interstitial.showAd(activity);
        assertEquals(2, content.getChildCount());
        tapAndClose(content, null);
        assertEquals(told("TpNIAdapter", "onBidPrice 120", "onAdLoadSuccess", "onVideoAdShow", "onVideoAdClick", "onVideoAdClosed"), reports());
    }

    @Test
    public void job15NativeExpressRendersShowsClicksDislikesPlaysAndBids() {
        TpNativeAdapter express = load(new TpNativeAdapter(), "5", map("bid_price", 120));
        WMNativeAdData ad = express.getLoadedAds().get(0);
        ((TapFeedAd) ad.getOriginNativeAdData()).interactionType = 2;
        Rec app = listenTo(ad);
        ad.setDislikeInteractionCallback(activity, app);
        ad.setMediaListener(app);
        ad.setDownloadListener(app);
        ad.render();
        screen.addView(ad.getExpressAdView());
        // The express view wraps the feed view, and its first child is the one tapped and closed.
        tapAndClose((ViewGroup) ((ViewGroup) ad.getExpressAdView()).getChildAt(0), null);
        ad.startVideo();
        ad.pauseVideo();
        // Each bidding result becomes one "TapAd" log line carrying the price map.
        express.notifyBiddingResult(true, map("price", 120));
        express.notifyBiddingResult(false, map("price", 90));
        // Closing the express ad reaches the app as a dislike selection at position 0.
        assertEquals(List.of("rendered", "exposed", "clicked", "active 0/100 ", "finished ", "dislike 0 tap true",
                "videoStart", "videoPause"), app.events);
        assertEquals(List.of("win TapTap ad 5 {price=120}", "loss TapTap ad 5 {price=90}"), messages("TapAd"));
        assertEquals(told("TpNativeAdapter", "onBidPrice 120", "onAdLoadSuccess 1 ad(s)", "onNativeAdShow", "onNativeAdClick"), reports());
    }

    @Test
    public void badPlacementFailsTheLoad() {
        load(new TpNBAdapter(), "0", null);
        // "0" parses but is refused with 400; "x" fails parsing, and the parser's message is
        // reported under 600101.
        load(new TpNativeAdapter(), "x", null);
        assertEquals(List.of("TpNBAdapter -> onAdLoadFail 400:invalid space id 0",
                "TpNativeAdapter -> onAdLoadFail 600101:For input string: \"x\""), reports());
    }

    @Test
    public void emptyFeedListFailsTheLoad() {
        TpNSAdapter splash = new TpNSAdapter();
        TpNIAdapter interstitial = new TpNIAdapter();
        TpNativeAdapter express = new TpNativeAdapter();
        List<TapFeedAd> none = List.of();
        new SplashFeedLoadListener(splash, "1").onFeedAdLoad(none);
        new VideoFeedLoadListener(interstitial, "1").onFeedAdLoad(none);
        new BannerFeedLoadListener(new TpNBAdapter(), "1", activity, null).onFeedAdLoad(none);
        // Each listener gets an empty list directly. The trailing "1" in every failure message is
        // the id passed here, and only the express message lacks " or size be 0".
        new TapFeedAdListener(express.nativeAdAdapter, "1", activity, null, null).onFeedAdLoad(none);
        assertFalse(splash.isReady() || interstitial.isReady() || express.isReady());
        String fail = " -> onAdLoadFail 600101:list is null";
        assertEquals(List.of("TpNSAdapter" + fail + " or size be 0 1", "TpNIAdapter" + fail + " or size be 0 1",
                "TpNBAdapter" + fail + " or size be 0 1", "TpNativeAdapter" + fail + " 1"), reports());
    }

    @Test
    public void showWithoutLoadedAdIsAShowError() {
        // Fresh adapters with nothing loaded.
        new TpNSAdapter().showAd(activity, screen);
        new TpNIAdapter().showAd(activity);
        assertEquals(List.of("TpNSAdapter -> onSplashAdShowError 600102:feedAd is not ready",
                "TpNIAdapter -> onVideoAdPlayError 600102:feedAd is not ready"), reports());
    }

    @Test
    public void batchReportsItsFirstBidPrice() {
        TpNativeAdapter express = new TpNativeAdapter();
        express.configure(7, 1, "u");
        new TapFeedAdListener(express.nativeAdAdapter, "1", activity, null, null)
                .onFeedAdLoad(List.of(feed("{}"), feed("{\"bid_price\":120}"), feed("{\"bid_price\":90}")));
        assertEquals(told("TpNativeAdapter", "onBidPrice 120", "onAdLoadSuccess 3 ad(s)"), reports());
    }

    @Test
    public void expressSizeIsDpAndAutoPlayComesFromServer() {
        TapNativeAdData2 sized = data2(map("ad_key_width", 300, "ad_key_height", 50), map("autoPlayPolicy", "WIFI"));
        TapNativeAdData2 zero = data2(map("ad_key_width", 0, "ad_key_height", 0), map("autoPlayPolicy", "ALWAYS"));
        TapNativeAdData2 unknown = data2(null, map("autoPlayPolicy", "SOMETIMES"));
        TapNativeAdData2 never = data2(null, map("autoPlayPolicy", "NEVER"));
        // 300 by 50 dp become 600 by 100 px. Zero sizes give -1 and -2, the ViewGroup.LayoutParams
        // values MATCH_PARENT and WRAP_CONTENT.
        assertEquals(List.of(600, 100, -1, -2), List.of(sized.expressWidth, sized.expressHeight, zero.expressWidth, zero.expressHeight));
        // The unknown "SOMETIMES" falls back to ALWAYS.
        assertEquals(List.of(AutoPlayPolicy.WIFI, AutoPlayPolicy.ALWAYS, AutoPlayPolicy.ALWAYS, AutoPlayPolicy.NEVER),
                List.of(sized.autoPlayPolicy, zero.autoPlayPolicy, unknown.autoPlayPolicy, never.autoPlayPolicy));
    }

    @Test
    public void expressRenderReportsItsSizeAndFailsOnceDestroyed() {
        TpNativeAdapter express = load(new TpNativeAdapter(), "5", map("ad_key_width", 300, "ad_key_height", 50));
        WMNativeAdData ad = express.getLoadedAds().get(0);
        Rec app = listenTo(ad);
        ad.render();
        assertTrue(((ViewGroup) ad.getExpressAdView()).getChildAt(0) instanceof TapFeedAdView);
        // The rendered size is reported in pixels, 600 by 100 for 300 by 50 dp.
        assertEquals(List.of(600f, 100f), List.of(app.width, app.height));
        ShadowLog.clear();
        ad.destroy();
        // Rendering after destroy fails with code 500. The app gets onADError and the host gets a
        // native show error.
        ad.render();
        assertEquals(List.of("rendered", "error code : 500 msg : the ad is disposed"), app.events);
        assertEquals(told("TpNativeAdapter", "onNativeAdShowError 500:tpFeedAd onRenderFail:the ad is disposed"), reports());
    }

    @Test
    public void replacedDownloadListenerFallsSilent() {
        TapFeedAd feed3 = downloadFeed();
        TapNativeAdData3 data3 = new TapNativeAdData3(null, feed3, 7);
        LinearLayout view = new LinearLayout(activity);
        data3.bindViewForInteraction(activity, view, List.of(view), List.of(), null);
        // downloadListeners maps each feed to the TapAppDownloadListener most recently set for it.
        assertOnlyLatestListenerHears(data3, feed3, data3.downloadListeners, view);

        TapFeedAd feed2 = downloadFeed();
        TapNativeAdData2 data2 = new TapNativeAdData2(activity, null, feed2, new TpNativeAdapter(), null, null);
        listenTo(data2);
        data2.render();
        // After render the express container holds the feed view, and that view's first child
        // takes the tap.
        View tapped = ((ViewGroup) data2.expressContainer.getChildAt(0)).getChildAt(0);
        assertOnlyLatestListenerHears(data2, feed2, data2.downloadListeners, tapped);
    }

    @Test
    public void bannerRenderWithoutViewFailsTheLoadAndCloseDetachesTheView() {
        TpNBAdapter banner = new TpNBAdapter();
        BannerViewListener listener = new BannerViewListener(new BannerFeedLoadListener(banner, "3", activity, null));
        // A render success with a null view becomes a load failure ending in the listener's id
        // "3".
        listener.onAdRenderSuccess(null);
        assertFalse(banner.isReady());
        banner.bannerView = new View(activity);
        screen.addView(banner.bannerView);
        listener.onAdClose();
        // onAdClose detaches the banner view from its parent as well as reporting the close.
        assertNull(banner.bannerView.getParent());
        assertEquals(told("TpNBAdapter", "onAdLoadFail 600101:onAdRenderSuccess view is null  3", "onBannerAdClosed"), reports());
    }

    @Test
    public void imageModeAndInteractionTypeMapToWindMillTypes() {
        TapFeedAd feed = feed("{}");
        // Each pair is a TapTap value and the expected WindMill value: image mode 1 gives 2, 2
        // gives 4, 3 gives 0; interaction 1 gives 1, 2 to 4 give 2, 5 gives 0.
        int[][] patterns = {{1, 2}, {2, 4}, {3, 0}};
        int[][] interactions = {{1, 1}, {2, 2}, {3, 2}, {4, 2}, {5, 0}};
        // Both wrappers read the shared feed's fields on every call, so each change made in the
        // loop shows up at once.
        for (WMNativeAdData data : List.of(new TapNativeAdData2(activity, null, feed, null, null, null), new TapNativeAdData3(null, feed, 7))) {
            for (int[] p : patterns) {
                feed.imageMode = p[0];
                assertEquals(p[1], data.getAdPatternType());
            }
            for (int[] i : interactions) {
                feed.interactionType = i[0];
                assertEquals(i[1], data.getInteractionType());
            }
        }
    }

    private void assertOnlyLatestListenerHears(WMNativeAdData data, TapFeedAd feed, Map<?, ?> registry, View clickable) {
        Rec first = new Rec();
        Rec second = new Rec();
        data.setDownloadListener(first);
        // The listener installed for the first Rec is kept so SDK download events can be fired on
        // it after it has been replaced.
        TapAppDownloadListener replaced = (TapAppDownloadListener) registry.get(feed);
        data.setDownloadListener(second);
        clickable.performClick();
        replaced.onDownloadStart();
        replaced.onDownloadComplete();
        // The replaced listener stays silent; only the second Rec hears the progress and
        // completion caused by the click.
        assertEquals(List.of(), first.events);
        assertEquals(List.of("active 0/100 Game", "finished Game"), second.events);
    }

    private <T extends WMCustomAdapter> T load(T adapter, String placementId, Map<String, Object> localExtra) {
        // Bidding type is always 1 here, so bid prices are reported.
        adapter.configure(7, 1, "u");
        adapter.loadAd(activity, localExtra, map(WMCustomAdapter.PLACEMENT_ID, placementId));
        return adapter;
    }

    private TapFeedAd feed(String extra1) {
        List<TapFeedAd> loaded = new ArrayList<>();
        // The list is read right after this call, so the feed load must answer before loadFeedAd
        // returns; extra1 carries the given JSON into the ad.
        TapAdManager.get().createAdNative(activity).loadFeedAd(new AdRequest.Builder().withSpaceId(1).withExtra1(extra1).build(),
                new TapAdNative.FeedAdListener() {
                    public void onFeedAdLoad(List<TapFeedAd> ads) {
                        loaded.addAll(ads);
                    }

                    public void onError(int code, String message) {
                    }
                });
        return loaded.get(0);
    }

    private TapFeedAd downloadFeed() {
        TapFeedAd feed = feed("{}");
        feed.interactionType = 2;
        // "Game" is the app name that later download events carry.
        feed.complianceInfo = new ComplianceInfo("Game", "", "", "", "", "");
        return feed;
    }

    private TapNativeAdData2 data2(Map<String, Object> local, Map<String, Object> server) {
        // Every other argument is null; the tests only read size and auto-play policy from these
        // objects.
        return new TapNativeAdData2(activity, null, null, null, local, server);
    }

    private static Rec listenTo(WMNativeAdData ad) {
        Rec rec = new Rec();
        ad.setInteractionListener(rec);
        return rec;
    }

    /** Adds view unless null; taps the parent's last child, then its close button. */
    private static void tapAndClose(ViewGroup parent, View view) {
        if (view != null) {
            parent.addView(view);
        }
        // The tapped view is always the parent's last child, whether the test just added it or the
        // adapter put it there.
        ViewGroup ad = (ViewGroup) parent.getChildAt(parent.getChildCount() - 1);
        ad.performClick();
        ad.getChildAt(ad.getChildCount() - 1).performClick();
    }

    private static List<String> told(String adapter, String... events) {
        List<String> list = new ArrayList<>();
        for (String event : events) {
            list.add(adapter + " -> " + event);
        }
        return list;
    }

    /** Adapter reports since the last call. */
    private static List<String> reports() {
        List<String> reports = new ArrayList<>();
        for (String msg : messages("WindMill")) {
            // Keeps only adapter reports, whose class names start with "Tp", and drops other
            // WindMill lines.
            if (msg.startsWith("Tp")) {
                reports.add(msg);
            }
        }
        ShadowLog.clear();
        return reports;
    }

    private static List<String> messages(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** What the app is told. */
    private static final class Rec implements WMNativeAdData.NativeAdInteractionListener, WMNativeAdData.DislikeInteractionCallback,
            WMNativeAdData.NativeADMediaListener, WMNativeAdData.AppDownloadListener {
        /**
         * Events in arrival order; width and height hold the most recent render size.
         */
        final List<String> events = new ArrayList<>();
        float width;
        float height;

        public void onADExposed(AdInfo info) { events.add("exposed"); }
        public void onADClicked(AdInfo info) { events.add("clicked"); }
        public void onADRenderSuccess(AdInfo info, View view, float w, float h) { events.add("rendered"); width = w; height = h; }
        public void onADError(AdInfo info, WindMillError error) { events.add("error " + error.getMessage()); }
        public void onSelected(int position, String value, boolean enforce) { events.add("dislike " + position + " " + value + " " + enforce); }
        public void onVideoLoad() { events.add("videoLoad"); }
        public void onVideoError(WindMillError error) { events.add("videoError"); }
        public void onVideoStart() { events.add("videoStart"); }
        public void onVideoPause() { events.add("videoPause"); }
        public void onIdle() { events.add("idle"); }
        /**
         * Written as current/total; an empty app name leaves a trailing space.
         */
        public void onDownloadActive(long total, long current, String file, String app) { events.add("active " + current + "/" + total + " " + app); }
        public void onDownloadFailed(long total, long current, String file, String app) { events.add("failed"); }
        public void onDownloadFinished(long total, String file, String app) { events.add("finished " + app); }
        public void onInstalled(String file, String app) { events.add("installed"); }
    }
}
