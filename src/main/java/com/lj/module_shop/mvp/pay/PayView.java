package com.lj.module_shop.mvp.pay;

import com.miriria.base_self_innovate.base_.BaseView;
import com.miriria.base_self_innovate.base_network.NetWordResult;

/**
 * Placing a shop order: the server's pay answer goes to onPayResult with the pay type it was
 * placed with (0 Alipay, 1 WeChat); a refusal ends in onPayError and onMessageShow.
 */
public interface PayView extends BaseView {

    void onPayStart();

    void onPayError();

    /**
     * type is the payType that pay was called with.
     */
    void onPayResult(NetWordResult result, int type);
}
