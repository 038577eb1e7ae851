/*
 * Runs the payment library end to end under Robolectric. Each purchase or lookup runs on its own
 * worker thread, which is joined before the main looper is drained, so its callback output prints
 * before the next step starts. Plain HTTP traffic goes to a local PayServer through the JVM proxy
 * properties, and the server is stopped however the steps end.
 */
package app.pay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import example.vendor.pay.PayServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's part of the payment library: buys two products with Alipay against the stand-in pay
 * server, then looks up a stored order and an unknown one. Run: mvn -q test -Dtest=PayExample
 */
@RunWith(RobolectricTestRunner.class)
public class PayExample {

    @Test
    public void buyAndLookUp() throws Exception {
        PayServer server = new PayServer();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            run(new OrderThread(new AlipayPayer(), activity, "gems_100", "100 gems", "first purchase", "6.00", printer("buy gems_100")));
            // This purchase has an empty product id, so the failure path of the library's order
            // handling runs.
            run(new OrderThread(new AlipayPayer(), activity, "", "nothing", "no product id", "1.00", printer("buy without a product id")));
            run(new QueryThread("1", printer("look up order 1")));
            run(new QueryThread("404", printer("look up order 404")));
        } finally {
            // This runs even when a step throws, so the server's port is always released.
            server.stop();
        }
    }

    /**
     * The order matters here. join waits until the worker has finished, and only after that does
     * idling the main looper run whatever the thread posted there.
     */
    private static void run(Thread thread) throws InterruptedException {
        thread.start();
        thread.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PayCallback printer(final String what) {
        return new PayCallback() {
            @Override
            public void onFailure(String message) {
                System.out.println(what + ": onFailure(" + message + ")");
            }

            @Override
            public void onSuccess(String message) {
                System.out.println(what + ": onSuccess(" + message + ")");
            }
        };
    }
}
