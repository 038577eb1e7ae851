/*
 * Fetches an order by id with PayApi.httpGet on a worker thread and posts the outcome to the
 * callback on the main looper. A 200 delivers the decrypted body to onSuccess. Any other code,
 * including -100 and 201, delivers the body to onFailure as error text.
 */
package app.pay;

import android.os.Handler;
import android.os.Looper;

public final class QueryThread extends Thread {
    public final String orderId;
    public final PayCallback callback;

    public QueryThread(String orderId, PayCallback callback) {
        this.orderId = orderId;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            PayApi.HttpResponse response = PayApi.httpGet("http://pay.vendor.example/api/v1/orders/" + this.orderId);
            if (response.code == 200) {
                new Handler(Looper.getMainLooper()).post(new SuccessCallbackTask(this.callback, response.body));
                return;
            }
            new Handler(Looper.getMainLooper()).post(new FailureCallbackTask(this.callback, response.body));
        } catch (Exception e) {
            e.printStackTrace();
            this.callback.onFailure(e.getLocalizedMessage());
        }
    }
}
