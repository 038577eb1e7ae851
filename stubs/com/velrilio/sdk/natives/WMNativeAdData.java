/* Stand-in for the WindMill mediation SDK (not rebuilt here): one native ad as the host renders it. */
package com.velrilio.sdk.natives;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.models.AdInfo;

import java.util.List;

public abstract class WMNativeAdData {

    public interface NativeAdInteractionListener {
        void onADExposed(AdInfo adInfo);

        void onADClicked(AdInfo adInfo);

        void onADRenderSuccess(AdInfo adInfo, View view, float width, float height);

        void onADError(AdInfo adInfo, WindMillError error);
    }

    public interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);
    }

    public interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoError(WindMillError error);

        void onVideoStart();

        void onVideoPause();
    }

    public interface AppDownloadListener {
        void onIdle();

        void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

        void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

        void onDownloadFinished(long totalBytes, String fileName, String appName);

        void onInstalled(String fileName, String appName);
    }

    /** What a download ad says of its app. */
    public interface AppInfo {
    }

    public abstract void render();

    public abstract void bindImageViews(Context context, List<ImageView> imageViews, int defaultImageResId);

    public abstract List<String> getImageUrlList();

    public abstract List<WMImage> getImageList();

    public abstract void bindMediaView(Context context, ViewGroup mediaLayout);

    public abstract Object getOriginNativeAdData();

    public abstract boolean isExpressAd();

    public abstract View getExpressAdView();

    public abstract int getNetworkId();

    public abstract void setMediaListener(NativeADMediaListener listener);

    public abstract int getAdPatternType();

    public abstract int getInteractionType();

    public abstract String getTitle();

    public abstract String getDesc();

    public abstract String getCTAText();

    public abstract String getIconUrl();

    public abstract void bindViewForInteraction(Context context, View view, List<View> clickableViews, List<View> creativeViews, View disLikeView);

    public abstract void setDownloadListener(AppDownloadListener listener);

    public AppInfo getAppInfo() {
        return null;
    }

    public abstract Bitmap getAdLogo();

    public abstract void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback callback);

    public abstract void setInteractionListener(NativeAdInteractionListener listener);

    public abstract void connectAdToView(Activity activity, WMNativeAdContainer container, WMNativeAdRender render);

    public abstract boolean isNativeDrawAd();

    public void startVideo() {
    }

    public void pauseVideo() {
    }

    public abstract void destroy();
}
