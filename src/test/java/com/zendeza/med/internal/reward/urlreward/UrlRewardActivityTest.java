/*
 * Drives UrlRewardActivity under Robolectric. Each test launches it for one fixed URL with a
 * callback that records event names in order, reports the page load by hand through the WebView's
 * client, then moves the main looper's clock forward in whole seconds to see when the reward,
 * touch and close events fire. Dialog tests fetch the back-press dialog through ShadowDialog and
 * click its buttons. The helpers build on each other: launch creates the activity from the intent
 * that the static launch started, and open also finishes the load, which starts the countdown.
 */
package com.zendeza.med.internal.reward.urlreward;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UrlRewardActivityTest {
    /**
     * The activity loads this URL on launch, and every onPageFinished call made by the tests
     * passes it back.
     */
    private static final String URL = "https://game.example/play";

    /**
     * Filled by the callback in launch. Tests compare the whole list, so both the order of events
     * and any repeated event are checked.
     */
    private final List<String> events = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void loadedPageRewardsOnlyAfterTheWait() {
        UrlRewardActivity page = open(5000);
        // a second page finish (redirect) must neither report again nor start a second countdown
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, URL);

        assertEquals(URL, shadowOf(page.webView).getLastLoadedUrl());
        // With a 5000 ms wait, 4 s after the load only onPageLoaded is recorded. The fifth second
        // brings exactly one reward, so a second countdown started by the repeated finish would
        // show up as a second onRewardEarned.
        idle(4);
        assertEquals(asList("onPageLoaded"), events);
        idle(1);
        assertEquals(asList("onPageLoaded", "onRewardEarned"), events);
    }

    @Test
    public void backBeforeTheEndStopsCountdownUntilContinue() {
        UrlRewardActivity page = open(5000);
        idle(2);
        // Back pressed 2 s into the 5 s wait shows a confirmation dialog instead of closing.
        page.onBackPressed();
        AlertDialog dialog = shownDialog();

        assertTrue(dialog.isShowing());
        // 60 s with the dialog open passes far beyond the 5 s wait, so no reward here means the
        // countdown is paused, not just late.
        idle(60);
        assertEquals(asList("onPageLoaded"), events);

        answer(dialog, DialogInterface.BUTTON_POSITIVE);
        // 2 s on the page before the pause, so the reward needs 3 s more
        idle(2);
        assertEquals(asList("onPageLoaded"), events);
        idle(1);
        assertEquals(asList("onPageLoaded", "onRewardEarned"), events);
        // Earning the reward does not close the page by itself.
        assertFalse(page.isFinishing());
    }

    @Test
    public void continueBeforeThePageLoadsKeepsOneCountdown() {
        // Only launched, not loaded, so back is pressed before any page finish.
        UrlRewardActivity page = launch(5000);
        page.onBackPressed();
        answer(shownDialog(), DialogInterface.BUTTON_POSITIVE);
        // The load completes only after the dialog is answered. The reward still comes exactly 5 s
        // later and only once, so continuing started neither an early timer nor a second one.
        finishLoading(page);

        idle(4);
        assertEquals(asList("onPageLoaded"), events);
        idle(1);
        assertEquals(asList("onPageLoaded", "onRewardEarned"), events);
    }

    @Test
    public void exitBeforeTheEndClosesWithoutReward() {
        UrlRewardActivity page = open(5000);
        idle(2);
        page.onBackPressed();
        // BUTTON_NEGATIVE is the exit choice: it reports onClose and finishes the activity.
        answer(shownDialog(), DialogInterface.BUTTON_NEGATIVE);
        // 10 s more runs well past the remaining 3 s of the wait, so no reward here means exiting
        // dropped the countdown.
        idle(10);

        assertEquals(asList("onPageLoaded", "onClose"), events);
        assertTrue(page.isFinishing());
    }

    @Test
    public void backAfterTheRewardClosesAtOnce() {
        // A 1000 ms wait is over after 1 s of idle, so back comes after the reward.
        UrlRewardActivity page = open(1000);
        idle(1);
        page.onBackPressed();
        // Drains pending main-thread work so that any dialog back might show would exist before
        // the null check.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(asList("onPageLoaded", "onRewardEarned", "onClose"), events);
        assertTrue(page.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void onlyTheFirstTouchDownIsReported() {
        UrlRewardActivity page = open(5000);
        // A move event is not counted as a touch.
        touch(page, MotionEvent.ACTION_MOVE);
        assertEquals(asList("onPageLoaded"), events);
        touch(page, MotionEvent.ACTION_DOWN);
        // A second ACTION_DOWN must not report again.
        touch(page, MotionEvent.ACTION_DOWN);

        assertEquals(asList("onPageLoaded", "onTouchInteraction"), events);
    }

    @Test
    public void appLinksAreHandedOffAndWebLinksLoaded() {
        UrlRewardActivity page = open(5000);
        WebViewClient client = shadowOf(page.webView).getWebViewClient();

        // no installed app resolves the intent:// link, so nothing is started for it
        assertTrue(client.shouldOverrideUrlLoading(page.webView,
                "intent://open#Intent;scheme=shop;package=com.shop;end"));
        assertNull(shadowOf(app).getNextStartedActivity());
        // A custom scheme is handed to the system as ACTION_VIEW with the link as its data, and
        // the WebView keeps its page.
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "shop://item/7"));
        assertEquals(URL, shadowOf(page.webView).getLastLoadedUrl());
        Intent handedOff = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, handedOff.getAction());
        assertEquals(Uri.parse("shop://item/7"), handedOff.getData());

        // http(s) links are also overridden, but the activity loads them into the same WebView
        // itself.
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "https://game.example/next"));
        assertEquals("https://game.example/next", shadowOf(page.webView).getLastLoadedUrl());
    }

    /**
     * Returns with the page reported as loaded, so the countdown is already running.
     */
    private UrlRewardActivity open(long waitMillis) {
        UrlRewardActivity page = launch(waitMillis);
        finishLoading(page);
        return page;
    }

    /**
     * The activity's static launch only queues an intent on the shadow application. buildActivity
     * creates the activity from that intent, and setup takes it through to resumed.
     */
    private UrlRewardActivity launch(long waitMillis) {
        UrlRewardActivity.launch(app, URL, true, waitMillis, 42, new UrlRewardActivity.RewardCallback() {
            @Override public void onRewardEarned() { events.add("onRewardEarned"); }
            @Override public void onTouchInteraction() { events.add("onTouchInteraction"); }
            @Override public void onPageLoaded() { events.add("onPageLoaded"); }
            @Override public void onClose() { events.add("onClose"); }
        });
        // getNextStartedActivity removes the intent from the queue, so the app-link test later
        // sees only intents the WebView client started.
        return Robolectric.buildActivity(UrlRewardActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /**
     * Robolectric's WebView loads nothing, so the client's onPageFinished is called directly. This
     * call is what reports onPageLoaded.
     */
    private static void finishLoading(UrlRewardActivity page) {
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, URL);
    }

    /**
     * Advances the main looper's clock and runs every delayed message that falls due, which is how
     * the reward timer is driven.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Runs pending main-thread work first, so a dialog shown from posted work exists before it is
     * fetched. The cast expects the latest dialog to be an AlertDialog.
     */
    private static AlertDialog shownDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Drains the looper after the click, so the button's handler and anything it posts have run
     * before the test checks events.
     */
    private static void answer(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(UrlRewardActivity page, int action) {
        // Builds a touch at (1, 1) with down and event times of 0 and sends it through the
        // WebView's dispatchTouchEvent, the path a real finger takes.
        page.webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
    }
}
