/*
 * Places a shop order and reports back to a PayView. pay calls onPayStart before the request goes
 * out. The server's answer then goes to onPayResult together with the pay type; on failure,
 * onPayError is called, followed by the message.
 */
package com.lj.module_shop.mvp.pay;

import com.lj.module_shop.network.NetWorkRequest;
import com.miriria.base_self_innovate.base_.BasePresenter;
import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;

public class PayPresenter implements BasePresenter {

    public PayView view;

    public PayPresenter(PayView view) {
        this.view = view;
    }

    /**
     * Places the order for one norm of an item; the answer carries what the pay channel needs.
     */
    public void pay(long mallItemId, long mallNormId, int num, long addressId, String remark, final int payType) {
        // This call is made synchronously, before any network callback, so the view's pay state is
        // set first.
        view.onPayStart();
        NetWorkRequest.payOrder(mallItemId, mallNormId, num, addressId, remark, payType, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult result) {
                // payType is final so the callback can hand back the channel the order was placed
                // with.
                view.onPayResult(result, payType);
            }

            @Override
            public void onFail(NetWordResult result, String msg) {
                // The error call comes before the message, so the view is reset before the text is
                // shown.
                view.onPayError();
                view.onMessageShow(msg);
            }

            @Override
            public void onBegin() {
                view.onBegin();
            }

            @Override
            public void onEnd() {
                view.onFinish();
            }
        }));
    }
}
