/*
 * Adapts one feed ad from the ad SDK to the mediation layer's native-ad model. It exposes the ad's
 * text, images, compliance details, pattern code and interaction code, and binds the ad to app
 * views. connectAdToView remembers the activity and renders through the supplied renderer;
 * bindViewForInteraction later prefers that remembered activity when it registers click and
 * creative views with the SDK. Interaction, dislike and download callbacks are kept in fields for
 * the event wrappers built here.
 */
package com.velrilio.taptap;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.czhj.sdk.common.utils.ImageManager;
import com.tapsdk.tapad.ComplianceInfo;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.model.entities.ImageInfo;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;
import com.velrilio.sdk.natives.WMNativeAdContainer;
import com.velrilio.sdk.natives.WMNativeAdData;
import com.velrilio.sdk.natives.WMNativeAdRender;
import com.velrilio.sdk.natives.WMNativePrivacyInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public final class TapNativeAdData extends WMNativeAdData {

	public final TapAdNative adNative;
    /**
     * Held weakly so this ad does not keep the activity alive; it is set by connectAdToView.
     */
    public WeakReference activityRef;
    public final TapFeedAd feedAd;
    /**
     * Maps the feed ad to the download wrapper registered on it; because the keys are weak, the
     * entry can go once the feed ad is unreachable.
     */
    public final WeakHashMap downloadListeners;
    public WMNativeAdData.NativeAdInteractionListener interactionListener;
    public final WMCustomNativeAdapter adapter;
    public WMNativeAdData.DislikeInteractionCallback dislikeCallback;
    public final TapNativeAdData self;
    public TapNativeAdData(TapAdNative tapAdNative, TapFeedAd tpNativeAd, WMCustomNativeAdapter customNativeAdapter) {
        this.self = this;
        this.downloadListeners = new WeakHashMap();
        this.adNative = tapAdNative;
        this.feedAd = tpNativeAd;
        this.adapter = customNativeAdapter;
    }

    public boolean isExpressAd() {
        return false;
    }

    public boolean isNativeDrawAd() {
        return false;
    }

    public void render() {
    }

    public View getExpressAdView() {
        return null;
    }

    public void bindMediaView(Context context, ViewGroup mediaViewLayout) {
        View videoView;
        // Does nothing unless the ad, the target layout and the SDK's ad view are all present.
        if (this.feedAd != null && mediaViewLayout != null && (videoView = this.feedAd.getAdView()) != null) {
            ViewGroup.LayoutParams params = videoView.getLayoutParams();
            if (params == null) {
                // Defaults to MATCH_PARENT width and WRAP_CONTENT height when the view has no
                // layout params yet.
                params = new ViewGroup.LayoutParams(-1, -2);
            }

            ViewParent p;
            // A view can have only one parent, so it is detached from any previous ViewGroup
            // before being moved here.
            if (videoView.getParent() != null && videoView.getParent() instanceof ViewGroup) {
                p = videoView.getParent();
                ViewGroup parent = (ViewGroup)p;
                parent.removeView(videoView);
            }

            // Checked again because a parent that is not a ViewGroup cannot be detached above; in
            // that case the layout is left unchanged instead of calling addView on a view that
            // still has a parent.
            if (videoView.getParent() == null) {
                mediaViewLayout.removeAllViews();
                mediaViewLayout.addView(videoView, params);
            }

        }
    }

    public void setMediaListener(NativeADMediaListener mediaListener) {
    }

    /**
     * Resumes the SDK native loader before starting playback; pauseVideo mirrors this by pausing
     * the loader and stopping playback.
     */
    public void startVideo() {
        if (this.adNative != null) {
            this.adNative.resume();
        }

        if (this.feedAd != null) {
            this.feedAd.startVideoPlay();
        }

    }

    public void pauseVideo() {
        if (this.adNative != null) {
            this.adNative.pause();
        }

        if (this.feedAd != null) {
            this.feedAd.stopVideoPlay();
        }
    }

    public void bindViewForInteraction(Context context, View nativeAdContainer, List<View> clickViews, List<View> creativeViews, View downLoadView) {
        Activity context2 = null;
        if (this.feedAd != null) {
            // The activity remembered by connectAdToView takes precedence over the passed context;
            // if neither is available, a null activity is passed to the SDK.
            if (this.activityRef != null && this.activityRef.get() != null) {
                context = (Context)this.activityRef.get();
                context2 = (Activity)context;
            } else if (context instanceof Activity) {
                context2 = (Activity)context;
            }

            // nativeAdContainer must be a ViewGroup, otherwise this cast throws
            // ClassCastException.
            ViewGroup container = (ViewGroup)nativeAdContainer;
            this.feedAd.registerViewForInteraction(context2, container, clickViews, creativeViews, (List)null, (List)null, (List)null, new NativeInteractionListener(this));
            if (downLoadView != null) {
                downLoadView.setOnClickListener(new ViewClickListener(this));
            }

        }
    }

    public void connectAdToView(Activity activity, WMNativeAdContainer adContainer, WMNativeAdRender nativeAdRender) {
        this.activityRef = new WeakReference(activity);
        if (nativeAdRender != null) {
            // The renderer builds a view for this ad's pattern type and fills it. The view is
            // added only when a container is given, and it replaces that container's earlier
            // children at full width and wrapped height.
            View nativeView = nativeAdRender.createView(activity, this.getAdPatternType());
            nativeAdRender.renderAdView(nativeView, this);
            if (adContainer != null) {
                adContainer.removeAllViews();
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -2);
                adContainer.addView(nativeView, params);
            }

        }
    }

    public void setDownloadListener(WMNativeAdData.AppDownloadListener listener) {
        if (this.feedAd != null) {
            ComplianceInfo complianceInfo = this.feedAd.getComplianceInfo();
            // The app name stays an empty string when there is no compliance info; the wrapper is
            // both set on the ad and kept in downloadListeners.
            String appName = "";
            if (complianceInfo != null) {
                appName = complianceInfo.getAppName();
            }

            DownloadListenerWrapper wrapper = new DownloadListenerWrapper(this, listener, appName);
            this.feedAd.setDownloadListener(wrapper);
            this.downloadListeners.put(this.feedAd, wrapper);
        }
    }

    public void setDislikeInteractionCallback(Activity activity, WMNativeAdData.DislikeInteractionCallback callback) {
        // A null callback is ignored, so an earlier callback stays in effect.
        if (callback != null) {
            this.dislikeCallback = callback;
        }
    }

    public void setInteractionListener(WMNativeAdData.NativeAdInteractionListener activityNativeAdInteractionListener) {
        if (activityNativeAdInteractionListener != null) {
            this.interactionListener = activityNativeAdInteractionListener;
        }
    }

    public void destroy() {
        if (this.feedAd != null) {
            this.feedAd.dispose();
        }
    }

    public String getTitle() {
        return this.feedAd != null ? this.feedAd.getTitle() : "";
    }

    public String getDesc() {
        return this.feedAd != null ? this.feedAd.getDescription() : "";
    }

    public String getIconUrl() {
        return this.feedAd != null ? this.feedAd.getIconUrl() : "";
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public int getAdPatternType() {
        // Image mode 1 maps to 2 and image mode 2 maps to 4; any other mode, or a null ad, gives
        // 0.
        if (this.feedAd != null) {
            if (this.feedAd.getImageMode() == 1) {
                return 2;
            }

            if (this.feedAd.getImageMode() == 2) {
                return 4;
            }
        }

        return 0;
    }

    public String getCTAText() {
        return "查看详情";
    }

    public int getInteractionType() {
        if (this.feedAd != null) {
            int interactionType = this.feedAd.getInteractionType();
            // SDK type 1 stays 1, types 2 to 4 collapse to 2, and any other value becomes 0.
            switch(interactionType) {
                case 1:
                    return 1;
                case 2:
                case 3:
                case 4:
                    return 2;
                default:
                    return 0;
            }
        } else {
            return 0;
        }
    }

    public int getNetworkId() {
        return this.adapter != null ? this.adapter.getChannelId() : 0;
    }

    public List getImageList() {
        if (this.feedAd != null) {
            List<ImageInfo> imageList = this.feedAd.getImageInfoList();
            // Null entries are skipped; a missing or empty SDK list yields null rather than an
            // empty list.
            if (imageList != null && imageList.size() > 0) {
                List adImageList = new ArrayList();

                for(int i = 0; i < imageList.size(); ++i) {
                    ImageInfo tempimage = (ImageInfo)imageList.get(i);
                    if (tempimage != null) {
                        adImageList.add(new ImageInfoWrapper(tempimage));
                    }
                }

                return adImageList;
            }
        }

        return null;
    }

    public List getImageUrlList() {
        if (this.feedAd != null) {
            List<ImageInfo> imageList = this.feedAd.getImageInfoList();
            // Entries with an empty URL are skipped, so two images where one URL is empty give a
            // one-element list; a missing or empty SDK list still returns null.
            if (imageList != null && imageList.size() > 0) {
                List<String> urlList = new ArrayList();

                for(int i = 0; i < imageList.size(); ++i) {
                    ImageInfo tempimage = (ImageInfo)imageList.get(i);
                    if (!TextUtils.isEmpty(tempimage.imageUrl)) {
                        urlList.add(tempimage.imageUrl);
                    }
                }

                return urlList;
            }
        }

        return null;
    }

    public Object getOriginNativeAdData() {
        return this.feedAd;
    }

    public void bindImageViews(Context context, List imageViews, int placeHolder) {
        // Only image mode 1 is handled, and only the first image is loaded into the first
        // ImageView; imageViews must be non-null. The placeholder resource also serves as the
        // error image.
        if (this.feedAd != null && !imageViews.isEmpty() && this.feedAd.getImageMode() == 1 && this.feedAd.getImageInfoList() != null && this.feedAd.getImageInfoList().size() > 0) {
            ImageInfo tempimage = (ImageInfo)this.feedAd.getImageInfoList().get(0);
            if (tempimage != null && !TextUtils.isEmpty(tempimage.imageUrl)) {
                ImageManager.with(context).load(tempimage.imageUrl).placeholder(placeHolder).error(placeHolder).into((ImageView)imageViews.get(0));
            }
        }

    }

    public WMNativeAdData.AppInfo getAppInfo() {
        if (this.feedAd != null) {
            ComplianceInfo complianceInfo = this.feedAd.getComplianceInfo();
            if (complianceInfo != null) {
                // Fields that the compliance info does not supply are filled with 0L or empty
                // strings.
                return new WMNativePrivacyInfo(complianceInfo.getAppName(), complianceInfo.getAppVersion(), 0L, "", complianceInfo.getDeveloperName(), complianceInfo.getPrivacyUrl(), "", complianceInfo.getPermissionUrl(), complianceInfo.getFunctionDescUrl());
            }
        }

        return null;
    }
}
