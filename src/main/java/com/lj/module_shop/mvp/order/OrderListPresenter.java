/*
 * Fetches the user's orders and forwards them to the view: on success the data parsed as a
 * MallOrderVo list, on failure the message. onBegin and onFinish wrap the request.
 */
package com.lj.module_shop.mvp.order;

import com.lj.module_shop.model.MallOrderVo;
import com.lj.module_shop.network.NetWorkRequest;
import com.miriria.base_self_innovate.base_.BasePresenter;
import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;
import com.miriria.base_self_innovate.util.JsonUtils;

public class OrderListPresenter implements BasePresenter {

    public OrderListView view;

    public OrderListPresenter(OrderListView view) {
        this.view = view;
    }

    public void loadOrders() {
        NetWorkRequest.getOrderList(new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult result) {
                // The result code is not checked; whatever parseList returns for the data goes to
                // onOrdersLoaded.
                view.onOrdersLoaded(JsonUtils.parseList(result.getData(), MallOrderVo.class));
            }

            @Override
            public void onFail(NetWordResult result, String msg) {
                // The failure message from the network layer goes to the view unchanged.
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
