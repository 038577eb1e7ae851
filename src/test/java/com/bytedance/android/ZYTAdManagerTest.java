/*
 * Robolectric tests for the Unity bridge ZYTAdManager. Each reward call is expected to start
 * AdActivity from UnityPlayer.currentActivity. startAdActivity takes the recorded intent and runs
 * the activity through setup. The test then compares what was sent to Unity (tag "Unity") and the
 * SDK log (tag "ZYT_SDK"), both read from ShadowLog. setUp clears the log and installs a fresh
 * current activity, because both are static and would otherwise carry over between tests.
 */
package com.bytedance.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.heropark.HeroparkApplication;
import com.unity3d.player.UnityPlayer;
import com.zendeza.mediation.RewardAdLoadListener;
import com.zendeza.mediation.RewardAdResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The Unity bridge: Init reaches the SDK, reward calls run AdActivity and answer Unity. */
@RunWith(RobolectricTestRunner.class)
public class ZYTAdManagerTest {

    @Before
    public void setUp() {
        ShadowLog.clear();
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    // --- Init ---

    @Test
    public void initReachesSdkWithApplicationContext() {
        ZYTAdManager.Init("game-app", "game-secret");

        assertSame(RuntimeEnvironment.getApplication(), HeroparkApplication.context);
        // contains is used rather than an exact list, since Init may log other lines under the
        // same tag.
        assertTrue(sdkLog().contains("ZTY.Android.ZYTAdManager.initSuccess: "));
    }

    @Test
    public void initWithEmptySecretFails() {
        // An empty secret makes Init fail, and the failure line is the only SDK log entry.
        ZYTAdManager.Init("game-app", "");

        assertEquals(Arrays.asList("ZTY.Android.ZYTAdManager.initFail: "), sdkLog());
    }

    // --- Reward ads ---

    @Test
    public void rewardShowLoadsShowsRewardsAndFinishes() {
        ZYTAdManager.Init("game-app", "game-secret");
        // With nothing loaded, AdActivity loads, shows, closes and rewards before it finishes; the
        // Unity messages must arrive in exactly this order.
        ZYTAdManager.getInstance().rewardShow("440101");
        AdActivity activity = startAdActivity();

        assertEquals(Arrays.asList(
                "ZYTObject.OnRewardVideoAdLoad(440101)",
                "ZYTObject.OnAdShow(440101)",
                "ZYTObject.OnAdClose(440101)",
                "ZYTObject.OnRewardVerify(true,1,adreward)"), unityMessages());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyIdUsesSlot440001() {
        ZYTAdManager.Init("game-app", "game-secret");
        // An empty slot id falls back to 440001, which shows up in the show message.
        ZYTAdManager.getInstance().rewardLoad("");
        startAdActivity();

        assertTrue(unityMessages().toString(), unityMessages().contains("ZYTObject.OnAdShow(440001)"));
    }

    @Test
    public void failedLoadSendsOnError() {
        // The failed Init leaves the load failing, so the only Unity message is OnError carrying
        // the slot id. The activity still finishes.
        ZYTAdManager.Init("game-app", "");
        ZYTAdManager.getInstance().rewardShow("440102");
        AdActivity activity = startAdActivity();

        List<String> messages = unityMessages();
        assertEquals(messages.toString(), 1, messages.size());
        assertTrue(messages.get(0), messages.get(0).startsWith("ZYTObject.OnError(onError: slotId:440102 "));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rewardCallsWithoutUnityActivityAreLoggedNotStarted() {
        ZYTAdManager.Init("game-app", "game-secret");
        // With no current activity both calls are only logged and nothing starts; the log holds
        // the Init line followed by one line per call.
        UnityPlayer.currentActivity = null;
        ZYTAdManager.getInstance().rewardLoad("440104");
        ZYTAdManager.getInstance().rewardShow("440104");

        assertEquals(Arrays.asList("ZTY.Android.ZYTAdManager.initSuccess: ",
                "ZTY.Android.ZYTAdManager.rewardLoad() UnityPlayer.currentActivity is null",
                "ZTY.Android.ZYTAdManager.rewardShow() UnityPlayer.currentActivity is null"), sdkLog());
    }

    @Test
    public void readyAdIsShownWithoutNewLoad() {
        ZYTAdManager.Init("game-app", "game-secret");
        // Loading 440103 through RewardAd beforehand leaves an ad ready. The show path therefore
        // skips loading, and no OnRewardVideoAdLoad message is sent.
        mobi.android.RewardAd.loadAd("440103", new RewardAdLoadListener() {
            @Override
            public void onLoaded(String slotId, RewardAdResponse response) {
            }

            @Override
            public void onError(String slotId, String error) {
            }
        });
        ZYTAdManager.getInstance().rewardShow("440103");
        startAdActivity();

        assertEquals(Arrays.asList(
                "ZYTObject.OnAdShow(440103)",
                "ZYTObject.OnAdClose(440103)",
                "ZYTObject.OnRewardVerify(true,1,adreward)"), unityMessages());
    }

    private static AdActivity startAdActivity() {
        // getNextStartedActivity returns the intent passed to startActivity on the Unity activity.
        // Building AdActivity from it gives the activity that intent's slot id.
        return Robolectric.buildActivity(AdActivity.class,
                shadowOf(UnityPlayer.currentActivity).getNextStartedActivity()).setup().get();
    }

    private static List<String> unityMessages() {
        return messages("Unity");
    }

    private static List<String> sdkLog() {
        return messages("ZYT_SDK");
    }

    /**
     * Returns only the message text, in log order, so tests can compare plain lists.
     */
    private static List<String> messages(String tag) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            out.add(item.msg);
        }
        return out;
    }
}
