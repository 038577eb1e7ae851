/* Stand-in for the TapAd SDK (the ad service is not rebuilt here): a reward video. Shown, it plays for
 * VIDEO_MILLIS on the main looper and then rewards and closes, unless the user skips it first.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.content.Context;

public class TapRewardVideoAd extends AdBase {
    public static final long VIDEO_MILLIS = 15000;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdClose();

        void onAdClick();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg);

        void onSkippedVideo();

        void onVideoComplete();

        void onVideoError();
    }

    private RewardAdInteractionListener listener;

    private final Runnable playedToEnd = new Runnable() {
        @Override
        public void run() {
            listener.onVideoComplete();
            listener.onRewardVerify(true, 1, "", 0, "");
            listener.onAdClose();
        }
    };

    TapRewardVideoAd(Context context, AdRequest request) {
        super(context, request);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        if (activity == null) {
            listener.onVideoError();
            return;
        }
        listener.onAdShow();
        handler.postDelayed(playedToEnd, VIDEO_MILLIS);
    }

    /** The user taps the playing video. */
    public void click() {
        listener.onAdClick();
    }

    /** The user skips the video before its end. */
    public void skip() {
        handler.removeCallbacks(playedToEnd);
        listener.onSkippedVideo();
        listener.onAdClose();
    }
}
