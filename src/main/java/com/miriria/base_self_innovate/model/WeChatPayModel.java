/*
 * Holds one WeChat SDK PayReq in a public field that also has a getter and setter.
 */
package com.miriria.base_self_innovate.model;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class WeChatPayModel {
    public PayReq weprepay;

    public PayReq getWeprepay() {
        return weprepay;
    }

    public void setWeprepay(PayReq weprepay) {
        this.weprepay = weprepay;
    }
}
