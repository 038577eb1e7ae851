/*
 * Wraps a message so that PayCallback.onSuccess runs when the task is posted to a Handler by
 * OrderThread or QueryThread.
 */
package app.pay;

public final class SuccessCallbackTask implements Runnable {
    public final PayCallback listener;
    public final String message;

    public SuccessCallbackTask(PayCallback listener, String message) {
        this.listener = listener;
        this.message = message;
    }

    public void run() {
        this.listener.onSuccess(this.message);
    }
}
