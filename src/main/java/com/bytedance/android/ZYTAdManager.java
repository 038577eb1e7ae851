/*
 * Entry point for the rewarded ads. Init creates the singleton and starts the mediation SDK with
 * the app id and secret, using the application context, and only logs the success or failure.
 * rewardLoad and rewardShow each store the slot id in AdActivity.pendingSlotId and start
 * AdActivity from Unity's current activity; AdActivity then loads and shows the ad. getInstance
 * returns null until Init has run.
 */
package com.bytedance.android;

import android.content.Intent;
import android.util.Log;

import com.heropark.HeroparkApplication;
import com.unity3d.player.UnityPlayer;

import mobi.android.ZYTMediationSDK;

public class ZYTAdManager {
  private static final String TAG = "ZYT_SDK";
  private static ZYTAdManager instance;

  private ZYTAdManager() {
  }

  public static ZYTAdManager getInstance() {
    return instance;
  }

  public static void Init(String app_id, String appsecret) {
    instance = new ZYTAdManager();
    ZYTMediationSDK.initSdk(HeroparkApplication.context, app_id, appsecret, new ZYTMediationSDK.InitListener() {
      @Override
      public void initSuccess() {
        Log.i(TAG, "ZTY.Android.ZYTAdManager.initSuccess: ");
      }

      @Override
      public void initFail() {
        Log.i(TAG, "ZTY.Android.ZYTAdManager.initFail: ");
      }
    });
  }

  public void rewardShow(String unitId) {
    // The slot id is stored before the null check, so it stays set even when no activity exists,
    // and the next launch uses it.
    AdActivity.pendingSlotId = unitId;
    if (UnityPlayer.currentActivity == null) {
      Log.e(TAG, "ZTY.Android.ZYTAdManager.rewardShow() UnityPlayer.currentActivity is null");
      return;
    }
    UnityPlayer.currentActivity.startActivity(new Intent(UnityPlayer.currentActivity, AdActivity.class));
  }

  /**
   * Apart from extra logging, this works exactly like rewardShow: both start AdActivity, which
   * shows the ad once it is loaded.
   */
  public void rewardLoad(String unitId) {
    AdActivity.pendingSlotId = unitId;
    if (UnityPlayer.currentActivity == null) {
      Log.e(TAG, "ZTY.Android.ZYTAdManager.rewardLoad() UnityPlayer.currentActivity is null");
      return;
    }
    Log.i(TAG, "ZTY.Android.ZYTAdManager.rewardLoad() UnityPlayer.currentActivity:"+UnityPlayer.currentActivity.toString());
    Log.i(TAG, "ZTY.Android.ZYTAdManager.rewardLoad() AdActivity.class:"+AdActivity.class.toString());
    UnityPlayer.currentActivity.startActivity(new Intent(UnityPlayer.currentActivity, AdActivity.class));
  }
}
