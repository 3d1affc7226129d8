/*
 * Plain stand-in for Alipay's PayTask (billing, an outside service). It never takes a payment:
 * every order answers unpaid, resultStatus 4000.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "支付未完成");
        result.put("result", "");
        return result;
    }
}
