/*
 * Wraps one Tap feed ad as mediation native ad data. Getters read title, description, icon,
 * images, pattern and interaction type from the feed ad, and binding methods attach its views and
 * listeners. connectAdToView saves the activity and has the render build and fill the view.
 * bindViewForInteraction then registers the click views with Tap, falling back to that saved
 * activity. The dislike callback and the per-ad download adapter are kept in fields that
 * NativeClickListener and AppDownloadListenerAdapter read.
 */
package com.velrilio.taptap;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.czhj.sdk.common.utils.ImageManager;
import com.tapsdk.tapad.ComplianceInfo;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.model.entities.ImageInfo;
import com.velrilio.sdk.natives.WMImage;
import com.velrilio.sdk.natives.WMNativeAdContainer;
import com.velrilio.sdk.natives.WMNativeAdData;
import com.velrilio.sdk.natives.WMNativeAdRender;
import com.velrilio.sdk.natives.WMNativePrivacyInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * TapTap 原生广告数据封装类
 */
public final class TapNativeAdData3 extends WMNativeAdData {
    /**
     * Null-checked by most methods that use it; text getters return an empty string and list
     * getters return null when it is absent.
     */
    public final TapFeedAd feedAd;
    public final TapAdNative adNative;
    /**
     * The load listeners pass the adapter's channel id here; getNetworkId returns it.
     */
    public final int networkId;
    /**
     * Set by setDislikeInteractionCallback and invoked by NativeClickListener on a dislike click.
     */
    public DislikeInteractionCallback dislikeCallback;
    public NativeAdInteractionListener interactionListener;
	/**
	 * Weakly keyed by feed ad, holding the newest download adapter for it;
	 * AppDownloadListenerAdapter.isCurrent compares itself against this entry.
	 */
	public final WeakHashMap<TapFeedAd, AppDownloadListenerAdapter> downloadListeners = new WeakHashMap<>();
	/**
	 * Weak so the wrapper does not keep the activity alive; set by connectAdToView and read by
	 * bindViewForInteraction.
	 */
	public WeakReference<Activity> activityRef;

    public TapNativeAdData3(TapAdNative adNative, TapFeedAd feedAd,int networkId) {
        this.adNative = adNative;
        this.feedAd = feedAd;
        this.networkId = networkId;
    }

    @Override
    public void render() {
        // please do nothing
    }

    /**
     * Loads only the first image into the first view, and only in Tap image mode 1. Other modes,
     * no views, no images or a blank URL leave the views untouched. The resource id serves as both
     * placeholder and error image.
     */
    @Override
    public void bindImageViews(Context context, List<ImageView> imageList, int defaultImageResId) {
        if (feedAd != null) {
            if (!imageList.isEmpty() && feedAd.getImageMode() == 1) {
                if (feedAd.getImageInfoList() != null && feedAd.getImageInfoList().size() > 0) {
                    ImageInfo imageInfo = feedAd.getImageInfoList().get(0);
                    if (imageInfo != null && !TextUtils.isEmpty(imageInfo.imageUrl)) {
                        ImageManager.with(context).load(imageInfo.imageUrl).placeholder(defaultImageResId).error(defaultImageResId).into(imageList.get(0));
                    }
                }
            }
        }
    }

    /**
     * Null when there is no ad or no images. Otherwise the URLs are returned with blanks skipped,
     * so the list can be empty even when images exist.
     */
    @Override
    public List<String> getImageUrlList() {
        if (feedAd != null) {
            List<ImageInfo> imageInfoList = feedAd.getImageInfoList();
            if (imageInfoList != null && imageInfoList.size() > 0) {
                List<String> imageList = new ArrayList<>();
                for (int i = 0; i < imageInfoList.size(); i++) {
                    ImageInfo imageInfo = imageInfoList.get(i);
                    if (!TextUtils.isEmpty(imageInfo.imageUrl))
                        imageList.add(imageInfo.imageUrl);
                }
                return imageList;
            }
        }
        return null;
    }

    /**
     * Same null cases as getImageUrlList, but wraps each non-null entry as a NativeImage whatever
     * its URL.
     */
    @Override
    public List<WMImage> getImageList() {
        if (feedAd != null) {
            List<ImageInfo> imageInfoList = feedAd.getImageInfoList();
            if (imageInfoList != null && imageInfoList.size() > 0) {
                List<WMImage> imageList = new ArrayList<>();
                for (int i = 0; i < imageInfoList.size(); i++) {
                    ImageInfo imageInfo = imageInfoList.get(i);
                    if (imageInfo != null)
                        imageList.add(new NativeImage(imageInfo));
                }
                return imageList;
            }
        }
        return null;
    }

    /**
     * Moves the Tap ad view into container as its only child; a null container or a missing view
     * leaves things unchanged.
     */
    @Override
    public void bindMediaView(Context context, ViewGroup container) {
        if (feedAd != null) {
            if (container != null) {
                View mediaView = feedAd.getAdView();
				
                if (mediaView != null) {
                    ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
                    // Without layout params the view fills the width and wraps its height.
                    if (layoutParams == null) {
                        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    // A view can have only one parent, so it is detached from any earlier one
                    // first.
                    if (mediaView.getParent() != null && mediaView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) mediaView.getParent()).removeView(mediaView);
                    }
                    // Checked again because a parent that is not a ViewGroup could not be
                    // detached, and in that case nothing is added.
                    if (mediaView.getParent() == null) {
                        container.removeAllViews();
                        container.addView(mediaView, layoutParams);
                    }
                }
            }
        }
    }

    @Override
    public Object getOriginNativeAdData() {
        return feedAd;
    }

    @Override
    public boolean isExpressAd() {
        return false;
    }

    @Override
    public View getExpressAdView() {
        return null;
    }

    @Override
    public int getNetworkId() {
        return networkId;
    }

    @Override
    public void setMediaListener(NativeADMediaListener listener) {

    }

    /**
     * The result is the pattern type that connectAdToView passes to render.createView.
     */
    @Override
    public int getAdPatternType() {
        // Tap image mode 1 -> pattern 2, image mode 2 -> pattern 4, otherwise 0
        if (feedAd != null) {
            if (feedAd.getImageMode() == 1) {
                return 2;
            } else if (feedAd.getImageMode() == 2) {
                return 4;
            }
        }
        return 0;
    }

    @Override
    public int getInteractionType() {
        // Tap interaction type 1 -> 1, types 2, 3 and 4 -> 2, otherwise 0
        if (feedAd != null) {
            int interactionType = feedAd.getInteractionType();
            if (interactionType == 1) {
                return 1;
            } else if (interactionType == 2 ||
                    interactionType == 3 ||
                    interactionType == 4) {
                return 2;
            }
        }
        return 0;
    }

    @Override
    public String getTitle() {
        if (feedAd != null) {
            return feedAd.getTitle();
        }
        return "";
    }

    @Override
    public String getDesc() {
        if (feedAd != null) {
            return feedAd.getDescription();
        }
        return "";
    }

    @Override
    public String getCTAText() {
        return "获取详情";
    }

    @Override
    public String getIconUrl() {
        if (feedAd != null) {
            return feedAd.getIconUrl();
        }
        return "";
    }

	/**
	 * Uses the context if it is an Activity, else the activity saved by connectAdToView, else
	 * null. container is cast to ViewGroup, so it must be one.
	 */
	@Override
    public void bindViewForInteraction(Context context, View container, List<View> clickViews, List<View> creativeViews, View dislikeView) {
        if (feedAd != null) {
			Activity activity = context instanceof Activity ? (Activity) context:null;
			if (!(context instanceof Activity) && this.activityRef != null && this.activityRef.get() != null) {
				activity = this.activityRef.get();
			}
            // The three null arguments pass nothing for those Tap parameters; Tap events go to a
            // FeedInteractionListener built on this object.
            feedAd.registerViewForInteraction(activity, (ViewGroup)container, clickViews, creativeViews, null, null, null, new FeedInteractionListener(this));
            // Without a dislike view, no dislike handling is wired.
            if (dislikeView != null) {
                dislikeView.setOnClickListener(new NativeClickListener(this));
            }
        }
    }

    /**
     * The app name comes from compliance info and stays empty without it. Each call installs a new
     * adapter with Tap and replaces the map entry, so only the newest adapter passes isCurrent and
     * forwards events.
     */
    @Override
    public void setDownloadListener(AppDownloadListener listener) {
        if (feedAd != null) {
            String appName = "";
            ComplianceInfo complianceInfo = feedAd.getComplianceInfo();
            if (complianceInfo != null) {
                appName = complianceInfo.getAppName();
            }
			AppDownloadListenerAdapter adapter = new AppDownloadListenerAdapter(this, listener, appName);
			this.feedAd.setDownloadListener(adapter);
			this.downloadListeners.put(this.feedAd, adapter);
        }
    }

    /**
     * Null without compliance info; fields with no compliance source are filled with 0 or empty
     * strings.
     */
    @Override
    public AppInfo getAppInfo() {
        if (feedAd != null) {
            ComplianceInfo complianceInfo = feedAd.getComplianceInfo();
            if (complianceInfo != null) {
                return new WMNativePrivacyInfo(complianceInfo.getAppName(),
                        complianceInfo.getAppVersion(),
                        0,
                        "",
                        complianceInfo.getDeveloperName(),
                        complianceInfo.getPrivacyUrl(),
                        "",
                        complianceInfo.getPermissionUrl(),
                        complianceInfo.getFunctionDescUrl());
            }
        }

        return null;
    }

    @Override
    public Bitmap getAdLogo() {
        return null;
    }

    /**
     * A null callback is ignored, keeping any earlier one.
     */
    @Override
    public void setDislikeInteractionCallback(Activity context, DislikeInteractionCallback callback) {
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

    /**
     * Saves the activity weakly even when no render is given. With a render, it builds a view for
     * getAdPatternType and fills it from this data. If a container is given, the view becomes the
     * container's only child at full width.
     */
    @Override
    public void connectAdToView(Activity context, WMNativeAdContainer container, WMNativeAdRender render) {
		this.activityRef = new WeakReference<>(context);
        if (render != null) {
            View adRealView = render.createView(context, getAdPatternType());
            render.renderAdView(adRealView, this);
            if (container != null) {
                container.removeAllViews();
                container.addView(adRealView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    @Override
    public boolean isNativeDrawAd() {
        return false;
    }

    /**
     * Disposes the Tap ad, if any, then clears the interaction listener.
     */
    @Override
    public void destroy() {
        if (feedAd != null)
            feedAd.dispose();
        interactionListener = null;
    }
}
