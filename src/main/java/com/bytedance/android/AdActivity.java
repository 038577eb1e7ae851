/*
 * Loads and shows one rewarded ad for the slot id held in the static pendingSlotId, then closes
 * itself. onCreate picks the slot id and calls loadAndShowReward. That method shows the ad at once
 * if it is already ready; otherwise it loads the ad and shows it from the load response. One
 * shared show listener relays each ad event to Unity through sendUnityMessage, and finishing the
 * ad or a load error finishes the activity. pendingSlotId must be set before the activity starts,
 * as ZYTAdManager does.
 */
package com.bytedance.android;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.R;
import com.unity3d.player.UnityPlayer;
import com.zendeza.mediation.RewardAdLoadListener;
import com.zendeza.mediation.RewardAdResponse;
import com.zendeza.mediation.RewardAdShowListener;

import mobi.android.RewardAd;

public class AdActivity extends Activity  {  
    private static final String TAG = "AdActivity";
    /**
     * Static and never cleared after use, so a later launch that does not set it reuses the last
     * slot id.
     */
    public static String pendingSlotId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            Log.i(TAG, "ZTY.Android.ZYTAdManager." + TAG + ".onCreate() -1- savedInstanceState is null");
        } else {
            Log.i(TAG, "ZTY.Android.ZYTAdManager." + TAG + ".onCreate() -1- savedInstanceState:" + savedInstanceState.toString());
        }
        super.onCreate(savedInstanceState);
        Log.i(TAG, "ZTY.Android.ZYTAdManager." + TAG + ".onCreate() -2-");
        Log.i(TAG, "ZTY.Android.ZYTAdManager." + TAG + ".onCreate() -2.1- R.layout.ad_layout:" + R.layout.ad_layout);
        setContentView(R.layout.ad_layout);

        // A null or empty id falls back to a fixed default slot id, so an ad request is always
        // made.
        if (pendingSlotId == null || pendingSlotId.isEmpty())
        {
            pendingSlotId = "440001";
        }
        loadAndShowReward(pendingSlotId);
        Log.i(TAG, "ZTY.Android.ZYTAdManager." + TAG + ".onCreate() -3-");
    }

    private void loadAndShowReward(String unitId) {
        Log.i(TAG, "ZTY.Android.ZYTAdManager." + TAG + ".LoadReward() -1-");
        // The ready path and the load path share this listener, so Unity receives the same events
        // whichever way the ad is shown.
        final RewardAdShowListener showListener = new RewardAdShowListener() {

            @Override
            public void onADShow(String slotId) {
                sendUnityMessage("OnAdShow",slotId);
            }

            @Override
            public void onADClick(String slotId) {
                sendUnityMessage("OnAdVideoBarClick",slotId);
            }

            @Override
            public void onADFinish(String slotId, boolean finish) {
                sendUnityMessage("OnAdClose",slotId);
                // The reward message joins three comma-separated values; for example, finish true
                // gives "true,1,adreward".
                sendUnityMessage("OnRewardVerify",finish +",1,adreward");
                // Finishing here returns the user to the activity that launched this one, once the
                // ad has ended.
                AdActivity.this.finish();
            }
        };
        Log.i(TAG, "ZTY.Android.ZYTAdManager." + TAG + ".LoadReward() -2-");
        // When the slot is already ready, the show is immediate and no load callback or
        // "OnRewardVideoAdLoad" message occurs.
        if (RewardAd.isReady(unitId)) {
            Log.i(TAG, "ZTY.Android.ZYTAdManager." + TAG + ".LoadReward() -3-");
            RewardAd.show(unitId, showListener);
        } else {
            Log.i(TAG, "ZTY.Android.ZYTAdManager." + TAG + ".LoadReward() -4-");
            RewardAd.loadAd(unitId, new RewardAdLoadListener() {
                @Override
                public void onLoaded(String slotId, RewardAdResponse response) {
                    Log.e(TAG, "onLoaded: slotId:" + slotId);
                    sendUnityMessage("OnRewardVideoAdLoad",slotId);
                    response.showAd(showListener);
                }

                @Override
                public void onError(String slotId, String error) {
                    Log.e(TAG, "onError: slotId:" + slotId + " errorCode:" + error);
                    sendUnityMessage("OnError","onError: slotId:" + slotId + " errorCode:" + error);
                    // On a load error the activity finishes so that no empty screen is left open.
                    AdActivity.this.finish();
                }
            });
            Log.i(TAG, "ZTY.Android.ZYTAdManager." + TAG + ".LoadReward() -5-");
        }
    }

    /**
     * UnitySendMessage calls the method named by method on the "ZYTObject" GameObject, with msg as
     * its single string argument.
     */
    private void sendUnityMessage(String method, String msg)
    {
        Log.i(TAG, "ZTY.Android.ZYTAdManager." + TAG + ".SendMessage() -1-");
        UnityPlayer.UnitySendMessage("ZYTObject", method, msg);
        Log.i(TAG, "ZTY.Android.ZYTAdManager." + TAG + ".SendMessage() -2-");
    }
}
