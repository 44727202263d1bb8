/*
 * Stand-in for the Alipay SDK's PayTask (not served; a billing service, not rebuilt): no payment can
 * be made here, so every payment answers unpaid, as a payer who left the cashier: resultStatus
 * "6001" (not "9000", paid), with a memo saying so and an empty result. The app has no way to
 * change that; only a test may set the status, by reflection on the private field.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * Answers at once with the result map: "resultStatus", "result" and "memo".
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "支付未完成");
        return result;
    }
}
