/*
 * Creates an order on the payment server, then runs the Alipay SDK checkout with the order info
 * the server returns. The JSON from buildOrderJson is encrypted and posted, and the decrypted
 * reply is parsed. Any transport or server error ends early with Result code -1. Only an SDK
 * resultStatus of "9000" yields code 0, carrying the server's order_id. The method blocks on the
 * network and on payV2, so OrderThread runs it off the main thread.
 */
package app.pay;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import org.json.JSONObject;

public class AlipayPayer extends PayApi {
    public PayApi.Result pay(Activity activity, String productId, String title, String remark, String totalAmount) {
        String responseBody;
        String error = "";
        try {
            String orderJson = buildOrderJson(activity.getApplicationContext(), productId, title, remark, totalAmount);
            PayLog.info("Alipay pay body: %s", orderJson);
            PayApi.HttpResponse rsp = httpPost("http://pay.vendor.example/api/v1/orders", AesUtil.encrypt(orderJson, false));
            // Only 200 counts as success; a 201 body, though decrypted by httpPost, is treated as
            // error text here.
            if (rsp.code == 200) {
                responseBody = rsp.body;
            } else {
                responseBody = "";
                error = rsp.body;
            }
        } catch (Exception e) {
            e.printStackTrace();
            responseBody = "";
            error = e.getLocalizedMessage();
        }
        PayLog.info("Alipay pay request result: %s", responseBody);
        // Both empty means a 200 with no content, which would otherwise go on to JSON parsing.
        if (TextUtils.isEmpty(responseBody) && TextUtils.isEmpty(error)) {
            error = "Http request response body is empty";
        }
        if (!TextUtils.isEmpty(error)) {
            LogConfig config = (LogConfig) PayLog.logger;
            if (config.enabled || config.debugFlag) {
                Log.e(config.tag, String.format("Alipay pay request result error: %s", error));
            }
            return PayApi.Result.of(-1, error);
        }
        PayTask alipay = new PayTask(activity);
        try {
            JSONObject json = new JSONObject(responseBody);
            String orderInfo = json.optString("orderInfo");
            String orderId = json.optString("order_id");
            if (TextUtils.isEmpty(orderInfo)) {
                return PayApi.Result.of(-1, "Http request orderInfo is empty");
            }
            String resultStatus = null;
            String resultInfo = null;
            String memo = null;
            Map<String, String> payResult = alipay.payV2(orderInfo, true);
            PayLog.info("Alipay payV2 result " + payResult);
            if (payResult != null) {
                // Only these three keys are kept; an absent key leaves its value null, which then
                // shows as "null" in the failure message.
                for (String key : payResult.keySet()) {
                    if (TextUtils.equals(key, "resultStatus")) {
                        resultStatus = payResult.get(key);
                    } else if (TextUtils.equals(key, "result")) {
                        resultInfo = payResult.get(key);
                    } else if (TextUtils.equals(key, "memo")) {
                        memo = payResult.get(key);
                    }
                }
            }
            if (TextUtils.equals(resultStatus, "9000")) {
                return PayApi.Result.of(0, orderId);
            }
            return PayApi.Result.of(-1, "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + resultInfo + "}");
        } catch (Exception e) {
            e.printStackTrace();
            return PayApi.Result.of(-1, e.getLocalizedMessage());
        }
    }
}
