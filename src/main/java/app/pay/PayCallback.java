package app.pay;

public interface PayCallback {
    void onFailure(String str);

    void onSuccess(String str);
}
