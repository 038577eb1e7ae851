/*
 * Checks that ZytAdapterFactory.init registers a platform under "zyt" and a fetcher for every
 * DspType, printing the class each one returns. It then scripts two visits to UrlRewardActivity,
 * each with a 5000 ms wait. Time moves only when the main looper is idled, so the uptime printed
 * by the callbacks follows that fake clock rather than real time.
 */
package com.zendeza.adapter;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.zendeza.med.internal.reward.urlreward.UrlRewardActivity;
import com.zendeza.mediation.AdAdapterFactory;
import com.zendeza.mediation.base.AdPlatformManager;
import com.zendeza.mediation.bean.AdConfigBean;
import com.zendeza.mediation.bean.DspType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The mediation's part: registers the Zyt adapters and creates one per type, then opens the URL
 * reward page twice, leaving it once before the reward and once after it.
 * Run: mvn -q test -Dtest=MediationHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class MediationHostExample {

    @Test
    public void registerAdaptersAndOpenRewardPage() {
        Application app = RuntimeEnvironment.getApplication();
        ZytAdapterFactory.init();
        // get("zyt") must return a platform after init, or getClass throws a NullPointerException
        // here.
        System.out.println("platform zyt: " + AdPlatformManager.get("zyt").getClass().getName());
        for (DspType type : DspType.values()) {
            // Every fetcher is called with an empty DspEngine config, so each adapter must be
            // constructible without settings.
            Object adapter = AdAdapterFactory.fetcher(type).get(app, new AdConfigBean.DspEngine());
            System.out.println(type + " -> " + adapter.getClass().getName());
        }

        UrlRewardActivity page = open(app, 1, 5000);
        // Two touch-downs at (1, 1) are sent before the 5000 ms wait is over.
        page.webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        page.webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // At 2 s the wait has not run out, so going back brings up a dialog. Answering continue
        // keeps the page, and 10 more seconds pass the wait before the second back press.
        idle(2);
        page.onBackPressed();
        answer(DialogInterface.BUTTON_POSITIVE, "continue");
        idle(10);
        page.onBackPressed();
        System.out.println("page 1 finishing: " + page.isFinishing());

        // The second visit goes back at 2 s, still inside the wait, and answers exit.
        page = open(app, 2, 5000);
        idle(2);
        page.onBackPressed();
        answer(DialogInterface.BUTTON_NEGATIVE, "exit");
        System.out.println("page 2 finishing: " + page.isFinishing());
    }

    private static UrlRewardActivity open(Application app, final int id, long waitMillis) {
        // launch is given the application context, so the started activity's intent is recorded on
        // the application's shadow, where open reads it next.
        UrlRewardActivity.launch(app, "https://game.example/play", true, waitMillis, id, new UrlRewardActivity.RewardCallback() {
            @Override
            public void onRewardEarned() {
                System.out.println("page " + id + ": onRewardEarned at " + SystemClock.uptimeMillis() + " ms");
            }

            @Override
            public void onTouchInteraction() {
                System.out.println("page " + id + ": onTouchInteraction");
            }

            @Override
            public void onPageLoaded() {
                System.out.println("page " + id + ": onPageLoaded at " + SystemClock.uptimeMillis() + " ms");
            }

            @Override
            public void onClose() {
                System.out.println("page " + id + ": onClose");
            }
        });
        // Nothing runs the launch automatically. The activity is built and set up from the
        // recorded intent here.
        UrlRewardActivity page = Robolectric.buildActivity(UrlRewardActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Robolectric's WebView does not load pages, so onPageFinished is called by hand to run
        // the page's on-load handling.
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, "https://game.example/play");
        return page;
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void answer(int button, String label) {
        // The first idle lets a dialog posted by onBackPressed appear before getLatestDialog reads
        // it. The second idle runs whatever the button click posted.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("dialog shown; answer " + label);
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
