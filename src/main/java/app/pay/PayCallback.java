/*
 * Receives the outcomes from OrderThread and QueryThread, each as a single message string.
 */
package app.pay;

public interface PayCallback {
    void onFailure(String message);

    void onSuccess(String message);
}
