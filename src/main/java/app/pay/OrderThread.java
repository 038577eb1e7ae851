/*
 * Runs AlipayPayer.pay on its own thread and reports the Result to the PayCallback through a
 * Handler on the main looper. Code 0 goes to onSuccess with the order id as its message, and any
 * other code goes to onFailure with the error text. Start it with start(), because calling run()
 * directly would block the caller on the network and the payment screen.
 */
package app.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class OrderThread extends Thread {
    public final AlipayPayer payer;
    public final Activity activity;
    public final String productId;
    public final String title;
    public final String remark;
    public final String totalAmount;
    public final PayCallback callback;

    public void run() {
        PayApi.Result result = this.payer.pay(this.activity, this.productId, this.title, this.remark, this.totalAmount);
        if (result.code == 0) {
            new Handler(Looper.getMainLooper()).post(new SuccessCallbackTask(this.callback, result.message));
            return;
        }
        new Handler(Looper.getMainLooper()).post(new FailureCallbackTask(this.callback, result.message));
    }

    public OrderThread(AlipayPayer payer, Activity activity, String productId, String title, String remark, String totalAmount, PayCallback callback) {
        this.payer = payer;
        this.activity = activity;
        this.productId = productId;
        this.title = title;
        this.remark = remark;
        this.totalAmount = totalAmount;
        this.callback = callback;
    }
}
