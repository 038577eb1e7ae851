/*
 * Robolectric tests for the payment flow. OrderThread asks a local PayServer for an order, runs
 * PayTask and reports through PayCallback. QueryThread reads a stored order back, AesUtil wraps
 * bodies, and AlipayPayer builds the order JSON. Every job goes through run, which starts the
 * thread, waits for it, then drains the main looper so that exactly one callback lands there.
 * setUp points the HTTP proxy at the server before any job runs, and tearDown resets the paid
 * answer and the proxy.
 */
package app.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import com.alipay.sdk.app.PayTask;
import com.sun.net.httpserver.HttpServer;

import example.vendor.pay.PayServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private PayServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = new PayServer();
        // Setting http.proxyHost and http.proxyPort sends the code's plain-HTTP requests to this
        // server without changing any URL.
        proxyTo(server.port());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // answerPaid is static and shared by all tests; resetting it to false makes an unpaid
        // answer the default for the next test.
        PayTask.answerPaid(false);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }

    // --- buy job ---

    @Test
    public void buyPaidSucceedsWithServerAssignedOrderId() throws Exception {
        PayTask.answerPaid(true);
        // Id 1 is expected because every test starts a fresh PayServer, and this is the first
        // order it stores.
        assertEquals("success:1", buy("gems_100", "6.00"));
    }

    @Test
    public void buyUnpaidFailsWithResultStatus6001() throws Exception {
        String got = buy("gems_100", "6.00");
        // Without answerPaid(true) the payment answer carries resultStatus 6001, and the failure
        // message starts with it.
        assertTrue(got, got.startsWith("failure:resultStatus={6001}"));
    }

    @Test
    public void buyPassesServerErrorBodyToOnFailure() throws Exception {
        // An empty product id makes the server reject the order, and its error text reaches
        // onFailure unchanged.
        assertEquals("failure:product_id and total_amount are required", buy("", "1.00"));
    }

    @Test
    public void buyFailsWhenAnswerHasNoOrderInfo() throws Exception {
        // Port 0 lets the system pick a free port. This server answers every path with an
        // encrypted body that has an order_id but no orderInfo.
        HttpServer bare = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bare.createContext("/", exchange -> {
            byte[] bytes = AesUtil.encrypt("{\"order_id\":\"9\"}", false)
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        bare.start();
        try {
            // Pointing the proxy elsewhere in the middle of a test is undone by tearDown, which
            // clears both properties.
            proxyTo(bare.getAddress().getPort());
            assertEquals("failure:Http request orderInfo is empty", buy("gems_100", "6.00"));
        } finally {
            bare.stop(0);
        }
    }

    // --- lookup job ---

    @Test
    public void lookupReturnsStoredOrderOrNotFound() throws Exception {
        PayTask.answerPaid(true);
        // Buying first yields a stored order id to look up.
        String id = buy("gems_100", "6.00").substring("success:".length());

        String got = run(cb -> new QueryThread(id, cb));
        assertTrue(got, got.startsWith("success:"));
        JSONObject order = new JSONObject(got.substring("success:".length()));
        assertEquals(id, order.getString("order_id"));
        assertEquals("gems_100", order.getString("product_id"));
        assertEquals("100 gems", order.getString("title"));
        assertEquals("6.00", order.getString("total_amount"));
        assertEquals(activity.getPackageName(), order.getString("package_name"));

        // An unknown id gives a failure, not a successful empty answer.
        assertEquals("failure:order not found", run(cb -> new QueryThread("999", cb)));
    }

    // --- AES envelope ---

    @Test
    public void aesRoundTripsWithEightDistinctDigitPrefix() {
        String body = "{\"product_id\":\"gems_100\",\"title\":\"100 宝石\"}";
        String cipher = AesUtil.encrypt(body, false);
        // The encrypted text starts with eight digits, no two the same, followed by the encrypted
        // body. decrypt takes the whole string, prefix included.
        String prefix = cipher.substring(0, 8);
        assertTrue(cipher, prefix.matches("[0-9]{8}"));
        assertEquals(prefix, 8, prefix.chars().distinct().count());
        assertNotEquals(body, cipher.substring(8));
        assertEquals(body, AesUtil.decrypt(cipher));
    }

    @Test
    public void encryptDisabledReturnsBodyUnchanged() {
        // Passing true skips encryption, so the body comes back exactly as given.
        assertEquals("{\"a\":1}", AesUtil.encrypt("{\"a\":1}", true));
    }

    // --- order body ---

    @Test
    public void orderJsonFallsBackToAndroidId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The order's user_id is expected to come from this android_id setting.
        Settings.Secure.putString(app.getContentResolver(), "android_id", "abc123");
        JSONObject order = new JSONObject(
                new AlipayPayer().buildOrderJson(app, "gems_100", "100 gems", "r", "6.00"));
        assertEquals("abc123", order.getString("user_id"));
        assertEquals(app.getPackageName(), order.getString("package_name"));
    }

    // --- helpers ---

    private interface Job {
        Thread make(PayCallback callback);
    }

    private String buy(String productId, String amount) throws InterruptedException {
        return run(cb -> new OrderThread(new AlipayPayer(), activity, productId, "100 gems",
                "first purchase", amount, cb));
    }

    /** Runs the job's thread, checks nothing arrives before the main looper runs, returns the one answer. */
    private static String run(Job job) throws InterruptedException {
        // One-element arrays let the anonymous callback store results that this method reads after
        // the thread ends.
        final String[] answer = new String[1];
        final int[] calls = new int[1];
        PayCallback cb = new PayCallback() {
            @Override
            public void onFailure(String message) {
                answer[0] = "failure:" + message;
                calls[0]++;
            }

            @Override
            public void onSuccess(String message) {
                answer[0] = "success:" + message;
                calls[0]++;
            }
        };
        Thread thread = job.make(cb);
        thread.start();
        // Waits at most 20000 ms. The thread is joined before the looper runs, so any callback it
        // posted is still queued.
        thread.join(20000);
        // A null answer here proves the thread posted its callback to the main looper instead of
        // calling it on its own thread.
        assertNull("callback must be posted to the main looper", answer[0]);
        // Running the queued main-looper tasks delivers the callback; exactly one of onSuccess or
        // onFailure must fire.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls[0]);
        return answer[0];
    }

    private static void proxyTo(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }
}
