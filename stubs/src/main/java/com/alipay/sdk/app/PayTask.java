/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (alipaySdk, not served by any registry
 * reachable here). The real task opens the Alipay cashier for a signed order string and blocks until
 * the user has paid or left. Here there is no cashier and no billing service: every payment ends
 * as if the user cancelled it (resultStatus 6001), so nothing is ever paid. Only code among the
 * tests may make the next payments succeed (the package-private paidForTests switch).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    static final String STATUS_PAID = "9000";
    static final String STATUS_CANCELLED = "6001";

    /** Set only by code among the tests. */
    static volatile boolean paidForTests;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Result string: resultStatus={..};memo={..};result={..}. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> r = payV2(orderInfo, isShowPayLoading);
        return "resultStatus={" + r.get("resultStatus") + "};memo={" + r.get("memo") + "};result={" + r.get("result") + "}";
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> r = new HashMap<>();
        if (paidForTests && orderInfo != null && !orderInfo.isEmpty()) {
            r.put("resultStatus", STATUS_PAID);
            r.put("memo", "");
            r.put("result", orderInfo);
        } else {
            r.put("resultStatus", STATUS_CANCELLED);
            r.put("memo", "用户中途取消");
            r.put("result", "");
        }
        return r;
    }

    public String getVersion() {
        return "15.0.0-standin";
    }
}
