/*
 * Loads and saves the user's delivery address for an AddressView. Both requests use the inner
 * BaseCallBack, which sends begin and end to the view's progress calls and failures to showToast.
 * Each request therefore only supplies its own onSuccess.
 */
package com.lj.module_shop.mvp.address;

import com.lj.module_shop.model.MallAddressVo;
import com.lj.module_shop.network.NetWorkRequest;
import com.miriria.base_self_innovate.base_.BasePresenter;
import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;
import com.miriria.base_self_innovate.util.JsonUtils;

public class AddressPresenter implements BasePresenter {

    public AddressView view;

    public AddressPresenter(AddressView view) {
        this.view = view;
    }

    /**
     * Loads the user's current address.
     */
    public void loadAddress() {
        NetWorkRequest.getAddress(new NetWorkCallBack(new BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult result) {
                // If the data does not parse to an address, a no-address toast is shown instead of
                // calling showAddress.
                MallAddressVo address = JsonUtils.fromJson(result.getData(), MallAddressVo.class);
                if (address == null) {
                    view.showToast("暂无收货地址");
                    return;
                }
                view.showAddress(address);
            }
        }));
    }

    /**
     * Saves an address; addressId 0 adds a new one.
     */
    public void updateAddress(long addressId, String name, String phone, int proCode, int cityCode, int areaCode, String address) {
        NetWorkRequest.updateAddress(addressId, name, phone, proCode, cityCode, areaCode, address, new NetWorkCallBack(new BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult result) {
                // Every onSuccess counts as saved: the server's message is shown first, then the
                // parsed address goes to onAddressSaved.
                view.showToast(result.getMessage());
                view.onAddressSaved(JsonUtils.fromJson(result.getData(), MallAddressVo.class));
            }
        }));
    }

    /**
     * Failure and the begin/end calls are the same for both requests.
     */
    private abstract class BaseCallBack implements NetWorkCallBack.BaseCallBack {
        /**
         * The class is an inner class, so it can reach the presenter's view; failure text is shown
         * unchanged.
         */
        @Override
        public void onFail(NetWordResult result, String msg) {
            view.showToast(msg);
        }

        @Override
        public void onBegin() {
            view.onBegin();
        }

        @Override
        public void onEnd() {
            view.onFinish();
        }
    }
}
