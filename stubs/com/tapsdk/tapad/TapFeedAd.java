/* Stand-in for the TapAd SDK (the ad service is not rebuilt here): a feed ad, either bound to the app's
 * views or rendered as an express view. A click on an ad whose interaction type is not 1 (a web
 * page) downloads its app.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.tapsdk.tapad.feed.FeedOption;
import com.tapsdk.tapad.feed.TapFeedAdView;
import com.tapsdk.tapad.model.entities.ImageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TapFeedAd extends AdBase {
    public interface AdInteractionListener {
        void onAdClicked(View view, TapFeedAd ad);

        void onAdCreativeClick(View view, TapFeedAd ad);

        void onAdShow(TapFeedAd ad);
    }

    public interface ExpressRenderListener {
        void onRenderSuccess(TapFeedAdView view);

        void onAdShow(TapFeedAdView view);

        void onAdClicked(TapFeedAdView view);

        void onAdClosed(TapFeedAdView view);

        void onRenderFail(TapFeedAdView view, TapFeedAd ad, int code, String message);
    }

    public interface VideoAdListener {
        void onVideoPause(TapFeedAd ad);

        void onVideoStart(TapFeedAd ad);

        void onVideoPrepared(TapFeedAd ad);

        void onVideoVolumeOpen(TapFeedAd ad);

        void onVideoVolumeClose(TapFeedAd ad);

        void onVideoError(TapFeedAd ad, int what, int extra);
    }

    /** 1: an image, 2: a video. */
    public int imageMode = 1;
    /** 1: a web page; 2 to 4: an app to download. */
    public int interactionType = 1;
    public ComplianceInfo complianceInfo;
    public List<ImageInfo> imageInfoList = new ArrayList<>();

    private boolean disposed;
    private View mediaView;
    private ExpressRenderListener expressRenderListener;
    private VideoAdListener videoAdListener;
    private TapAppDownloadListener downloadListener;

    TapFeedAd(Context context, AdRequest request) {
        super(context, request);
    }

    public int getImageMode() {
        return imageMode;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public ComplianceInfo getComplianceInfo() {
        return complianceInfo;
    }

    public List<ImageInfo> getImageInfoList() {
        return imageInfoList;
    }

    public String getTitle() {
        return text();
    }

    public String getDescription() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    /** The ad's media view. */
    public View getAdView() {
        if (mediaView == null) {
            mediaView = new View(context);
        }
        return mediaView;
    }

    public void registerViewForInteraction(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           List<View> downloadViews, View closeView, View privacyView, final AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(v, TapFeedAd.this);
                    download();
                }
            });
        }
        for (View view : creativeViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdCreativeClick(v, TapFeedAd.this);
                    download();
                }
            });
        }
        whenShown(container, new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(TapFeedAd.this);
            }
        });
    }

    public void setExpressRenderListener(ExpressRenderListener listener) {
        expressRenderListener = listener;
    }

    public void render(FeedOption option) {
        final ExpressRenderListener listener = expressRenderListener;
        if (disposed) {
            listener.onRenderFail(null, this, 500, "the ad is disposed");
            return;
        }
        final TapFeedAdView view = new TapFeedAdView(context);
        view.addView(adView(context, text(), "×", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked(view);
                download();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detach(view);
                listener.onAdClosed(view);
            }
        }));
        int width = option.expressWidth > 0 ? option.expressWidth : context.getResources().getDisplayMetrics().widthPixels;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), option.expressHeight > 0
                ? View.MeasureSpec.makeMeasureSpec(option.expressHeight, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        whenShown(view, new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(view);
            }
        });
        listener.onRenderSuccess(view);
    }

    public void setVideoAdListener(VideoAdListener listener) {
        videoAdListener = listener;
    }

    public void startVideoPlay() {
        if (videoAdListener != null) {
            videoAdListener.onVideoStart(this);
        }
    }

    public void stopVideoPlay() {
        if (videoAdListener != null) {
            videoAdListener.onVideoPause(this);
        }
    }

    public void setDownloadListener(TapAppDownloadListener listener) {
        downloadListener = listener;
    }

    private void download() {
        if (interactionType != 1 && downloadListener != null) {
            downloadListener.onDownloadStart();
            downloadListener.onDownloadComplete();
        }
    }

    public void sendWinNotification(Map<String, Object> info) {
        Log.i("TapAd", "win " + text() + " " + info);
    }

    public void sendLossNotification(Map<String, Object> info) {
        Log.i("TapAd", "loss " + text() + " " + info);
    }

    public void dispose() {
        disposed = true;
    }
}
