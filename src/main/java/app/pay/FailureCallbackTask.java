/*
 * Wraps a failure message so that PayCallback.onFailure runs when the task is posted to a Handler.
 */
package app.pay;

public final class FailureCallbackTask implements Runnable {
    public final PayCallback listener;
    public final String message;

    public FailureCallbackTask(PayCallback listener, String message) {
        this.listener = listener;
        this.message = message;
    }

    public void run() {
        this.listener.onFailure(this.message);
    }
}
