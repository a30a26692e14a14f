/*
 * Payment outcome with an action string, numeric code and message. Each constructor derives the
 * missing parts so action and code match: 0 for success, -2 for dismiss, anything else for fail.
 */
package com.miriria.base_self_innovate.util;

public class PayEventMessage {

    public static final String ACTION_SUCCESS = "com.tongda.tcrl.RECHARGE_SUCCESS";
    public static final String ACTION_DISMISS = "com.tongda.tcrl.WXPAY_DISSMISS";
    public static final String ACTION_FAIL = "com.tongda.tcrl.WEPAY_PAY_FAIL";

    private final String action;
    private final int code;
    private final String msg;

    public PayEventMessage(String action) {
        // A null or unrecognised action is treated as failure with code -1.
        this.action = action == null ? ACTION_FAIL : action;
        if (ACTION_SUCCESS.equals(this.action)) {
            this.code = 0;
            this.msg = "支付成功";
        } else if (ACTION_DISMISS.equals(this.action)) {
            this.code = -2;
            this.msg = "支付取消";
        } else {
            this.code = -1;
            this.msg = "支付失败";
        }
    }

    /**
     * Keeps the given message but picks the action from the code. For example, code -2 gives
     * ACTION_DISMISS, and code 7 gives ACTION_FAIL while the code stays 7.
     */
    public PayEventMessage(int code, String msg) {
        this.code = code;
        this.msg = msg == null ? "" : msg;
        this.action = code == 0 ? ACTION_SUCCESS : code == -2 ? ACTION_DISMISS : ACTION_FAIL;
    }

    public String getAction() {
        return action;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the same text as getMsg.
     */
    public String getResult() {
        return msg;
    }

    @Override
    public String toString() {
        return "PayEventMessage{action=" + action + ", code=" + code + ", msg=" + msg + "}";
    }
}
