/*
 * Wraps one TapTap feed ad as a mediation native ad that TapTap renders itself into
 * expressContainer. The constructor reads the express size from the local map and the autoplay
 * policy from the server map, and render passes both to the feed ad. Text, image and icon getters
 * return empty values, while video control, download and media listeners are forwarded to the feed
 * ad. downloadListeners is shared with TapDownloadListener so that only the newest download
 * listener relays events.
 */
package com.velrilio.taptap;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tapsdk.tapad.ComplianceInfo;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.feed.FeedOption;
import com.tapsdk.tapad.feed.VideoOption;
import com.velrilio.sdk.base.WMLogUtil;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;
import com.velrilio.sdk.natives.WMNativeAdContainer;
import com.velrilio.sdk.natives.WMNativeAdData;
import com.velrilio.sdk.natives.WMNativeAdRender;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class TapNativeAdData2 extends WMNativeAdData {
    /**
     * Weakly keyed by the feed ad so the entry does not keep the ad alive; it holds one listener
     * per ad, replaced on each setDownloadListener.
     */
    public final WeakHashMap<TapFeedAd, TapDownloadListener> downloadListeners = new WeakHashMap<>();
    public final TapAdNative adNative;
    public final TapFeedAd feedAd;
    public final WMCustomNativeAdapter customAdapter;
    public NativeAdInteractionListener interactionListener;
    public DislikeInteractionCallback dislikeCallback;
    public final FrameLayout expressContainer;
    /**
     * Used when no size is configured.
     */
    public int expressWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    /**
     * Both sizes stay at these layout constants unless the local map supplies a non-zero dp value,
     * which is converted to pixels.
     */
    public int expressHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * ALWAYS is kept when the server map has no policy or holds an unrecognised string.
     */
    public VideoOption.AutoPlayPolicy autoPlayPolicy = VideoOption.AutoPlayPolicy.ALWAYS;

    public TapNativeAdData2(Context context, TapAdNative adNative, TapFeedAd feedAd, WMCustomNativeAdapter customAdapter, Map localMap, Map serverMap) {
        this.adNative = adNative;
        this.feedAd = feedAd;
        this.customAdapter = customAdapter;

        expressContainer = new FrameLayout(context);
        expressContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        try {
            // local map
            if (localMap != null) {
                // width
                Object expressWidthObject = localMap.get("ad_key_width");
                if (expressWidthObject != null) {
                    // The value must be an Integer; any other type throws ClassCastException,
                    // which the outer catch logs, leaving this and all later settings at their
                    // defaults.
                    int width = (int) expressWidthObject;
                    if (width != 0) {
                        expressWidth = dpToPx(context, width);
                    }
                }
                // height
                Object expressHeightObject = localMap.get("ad_key_height");
                if (expressHeightObject != null) {
                    int height = (int) expressHeightObject;
                    if (height != 0) {
                        expressHeight = dpToPx(context, height);
                    }
                }
            }

            // server map  autoPlayPolicy
            if (serverMap != null) {
                Object autoPlayPolicyObj = serverMap.get("autoPlayPolicy");
                // The cast requires a string value; an empty or missing entry keeps the default,
                // and matching is case-sensitive.
                if (!TextUtils.isEmpty((CharSequence) autoPlayPolicyObj)) {
                    if (autoPlayPolicyObj.equals("WIFI")) {
                        autoPlayPolicy = VideoOption.AutoPlayPolicy.WIFI;
                    } else if (autoPlayPolicyObj.equals("ALWAYS")) {
                        autoPlayPolicy = VideoOption.AutoPlayPolicy.ALWAYS;
                    } else if (autoPlayPolicyObj.equals("NEVER")) {
                        autoPlayPolicy = VideoOption.AutoPlayPolicy.NEVER;
                    }
                }
            }

        } catch (Exception e) {
            WMLogUtil.d(WMLogUtil.TAG, "expressViewWidth:" + e.getMessage());
        }
    }

    /**
     * dp转px
     */
    public static int dpToPx(Context context, float dpVal) {
        // Rounds to the nearest pixel by adding 0.5 before truncating: 300 dp at density 2.75
        // gives 825.5, so 825 px.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void bindImageViews(Context context, List imageViews, int viewType) {

    }

    @Override
    public Bitmap getAdLogo() {
        return null;
    }

    @Override
    public int getAdPatternType() {
        int patternType = 0;
        if (feedAd != null) {
            // Image mode 1 maps to 2 and mode 2 maps to 4; any other mode, or no feed ad, gives 0.
            if (feedAd.getImageMode() == 1) {
                patternType = 2;
            } else if (feedAd.getImageMode() == 2) {
                patternType = 4;
            }

        }
        return patternType;
    }

    @Override
    public String getCTAText() {
        return "";
    }

    @Override
    public String getDesc() {
        return "";
    }

    @Override
    public View getExpressAdView() {
        return expressContainer;
    }

    @Override
    public String getIconUrl() {
        return "";
    }

    @Override
    public List getImageList() {
        return null;
    }

    @Override
    public List getImageUrlList() {
        return null;
    }

    @Override
    public int getInteractionType() {
        int interactionType = 0;
        if (feedAd != null) {
            int tapInteractionType = feedAd.getInteractionType();
            // Type 1 maps to 1 and types 2 to 4 map to 2; anything else, or no feed ad, gives 0.
            if (tapInteractionType == 1) {
                interactionType = 1;
            } else if (tapInteractionType == 2 || tapInteractionType == 3 || tapInteractionType == 4) {
                interactionType = 2;
            }
        }

        return interactionType;
    }

    @Override
    public int getNetworkId() {
        if (customAdapter != null) {
            return customAdapter.getChannelId();
        }
        return 0;
    }

    @Override
    public Object getOriginNativeAdData() {
        return feedAd;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public boolean isExpressAd() {
        // Reports the ad as express, matching getExpressAdView returning expressContainer rather
        // than asset data.
        return true;
    }

    @Override
    public boolean isNativeDrawAd() {
        return false;
    }

    @Override
    public void pauseVideo() {
        // Pauses through the TapAdNative as well as stopping this ad's video; startVideo mirrors
        // this with resume and startVideoPlay.
        if (adNative != null) {
            adNative.pause();
        }
        if (feedAd != null) {
            feedAd.stopVideoPlay();
        }
    }

    @Override
    public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback callback) {
        // A null callback is ignored and keeps any earlier one; setInteractionListener follows the
        // same rule.
        if (callback != null) {
            dislikeCallback = callback;
        }
    }

    @Override
    public void setInteractionListener(NativeAdInteractionListener listener) {
        if (listener != null) {
            interactionListener = listener;
        }
    }

    @Override
    public void bindViewForInteraction(Context context, final View containView, final List clickableViews, final List creativeViews, final View showCloseAdView) {

    }

    @Override
    public void connectAdToView(Activity context, WMNativeAdContainer containView, WMNativeAdRender render) {

    }

    @Override
    public void bindMediaView(Context context, ViewGroup mediaView) {

    }

    @Override
    public void setMediaListener(WMNativeAdData.NativeADMediaListener listener) {
        if (feedAd != null) {
            // A new NativeVideoListener replaces the feed ad's video listener on each call; a null
            // media listener is allowed and then events are only logged.
            feedAd.setVideoAdListener(new NativeVideoListener(listener));
        }
    }

    @Override
    public void startVideo() {
        if (adNative != null) {
            adNative.resume();
        }
        if (feedAd != null) {
            feedAd.startVideoPlay();
        }
    }

    @Override
    public void render() {
        if (feedAd != null) {
            // The render listener is attached before render is called, so render results for this
            // ad are delivered to it.
            feedAd.setExpressRenderListener(new TapExpressRenderListener(this));
            FeedOption feedOption = new FeedOption.Builder()
                    .expressWidth(expressWidth)
                    .expressHeight(expressHeight)
                    .videoOption(new VideoOption.Builder()
                            .autoPlayPolicy(autoPlayPolicy)
                            .build())
                    .build();

            feedAd.render(feedOption);
        }
    }

    @Override
    public void setDownloadListener(AppDownloadListener listener) {
        if (feedAd != null) {
            ComplianceInfo complianceInfo = feedAd.getComplianceInfo();
            // Missing compliance info gives an empty app name for the download callbacks.
            String appName = complianceInfo != null ? complianceInfo.getAppName() : "";
            TapDownloadListener downloadListener = new TapDownloadListener(this, listener, appName);
            feedAd.setDownloadListener(downloadListener);
            // Recording the listener here makes it the active one, so listeners from earlier calls
            // stop forwarding.
            downloadListeners.put(feedAd, downloadListener);
        }
    }

    @Override
    public void destroy() {
        if (feedAd != null) {
            // Disposes only the feed ad, not adNative.
            feedAd.dispose();
        }
    }
}
