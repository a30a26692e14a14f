// Stand-in for com.alipay.sdk.app.PayTask (Alipay SDK, not served): a billing stand-in; payV2 answers unpaid ("6001", user cancelled) unless a test's own call sets the next answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String UNPAID_STATUS = "6001";
    private static final String UNPAID_MEMO = "用户中途取消";

    private static Map<String, String> sNextResultForTest;

    private final Activity mActivity;

    public PayTask(Activity activity) {
        mActivity = activity;
    }

    /**
     * Answers {resultStatus, result, memo}. No payment is taken: the answer is "6001" (cancelled) unless
     * setNextResultForTest set one answer for this call.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result;
        synchronized (PayTask.class) {
            result = sNextResultForTest;
            sNextResultForTest = null;
        }
        if (result == null) {
            result = new HashMap<>();
            result.put("resultStatus", UNPAID_STATUS);
            result.put("result", "");
            result.put("memo", UNPAID_MEMO);
        }
        return new HashMap<>(result);
    }

    /** Tests only: the next payV2 call (only that one) answers with these values. */
    public static void setNextResultForTest(String resultStatus, String result, String memo) {
        Map<String, String> next = new HashMap<>();
        next.put("resultStatus", resultStatus);
        next.put("result", result);
        next.put("memo", memo);
        synchronized (PayTask.class) {
            sNextResultForTest = next;
        }
    }
}
