/*
 * Drives ZYTAdManager the way Unity would. UnityPlayer.currentActivity is set first because the
 * bridge's intents are read from that activity's shadow. After each call, startAdActivity takes
 * the next recorded intent and builds AdActivity from it. Init runs twice, first with an empty
 * second argument and then with a secret, and an empty slot id is tried last.
 */
package com.bytedance.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Unity's part of the reward-ad bridge: init, then reward ads for two slots and an empty id; each
 * AdActivity is started from the intent the bridge sent. Run: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void initAndShowRewardAds() {
        // Sends Android log output to stdout, so the bridge's own logging shows in the run.
        ShadowLog.stream = System.out;
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();

        ZYTAdManager.Init("game-app", "");
        ZYTAdManager.getInstance().rewardShow("440002");
        startAdActivity();

        ZYTAdManager.Init("game-app", "game-secret");
        ZYTAdManager.getInstance().rewardLoad("440002");
        startAdActivity();
        ZYTAdManager.getInstance().rewardShow("440003");
        startAdActivity();
        ZYTAdManager.getInstance().rewardShow("");
        startAdActivity();
    }

    private static void startAdActivity() {
        // getNextStartedActivity removes and returns the oldest intent the activity recorded, or
        // null when nothing was started since the last call.
        Intent intent = shadowOf(UnityPlayer.currentActivity).getNextStartedActivity();
        Robolectric.buildActivity(AdActivity.class, intent).setup();
    }
}
