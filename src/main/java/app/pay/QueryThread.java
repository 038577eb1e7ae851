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

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        try {
            PayApi.HttpResponse response = PayApi.httpGet("http://pay.vendor.example/api/v1/orders/" + this.orderId);
            if (response.code == 200) {
                PayCallback stepCallback = this.callback;
                String ok = response.body;
                new Handler(Looper.getMainLooper()).post(new SuccessCallbackTask(stepCallback, ok));
                return;
            }
            PayCallback failureCallback = this.callback;
            String failure = response.body;
            new Handler(Looper.getMainLooper()).post(new FailureCallbackTask(failureCallback, failure));
        } catch (Exception e) {
            e.printStackTrace();
            this.callback.onFailure(e.getLocalizedMessage());
        }
    }
}
