/*
 * Stand-in for Alipay's PayTask (billing is not rebuilt here). It answers unpaid, resultStatus
 * 6001, unless a test has called answerPaid(true); the result echoes the order info it was given.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** For tests only: whether later payments answer paid (9000). */
    public static void answerPaid(boolean value) {
        paid = value;
    }

    /**
     * showLoading is ignored here, while Alipay's payV2 uses it to decide whether to show a
     * loading view.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("memo", paid ? "" : "payment cancelled: Alipay is not available here");
        result.put("result", paid ? orderInfo : "");
        return result;
    }
}
