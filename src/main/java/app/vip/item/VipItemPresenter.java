/*
 * Loads the VIP item list from the server and relays the outcome to a VipItemView. On success the
 * result data is parsed into a VipItemResponse, and on failure the message is passed on. The
 * request's begin and end hooks map to the view's onBegin and onFinish.
 */
package app.vip.item;

import com.miriria.base_self_innovate.base_.BasePresenter;
import com.miriria.base_self_innovate.util.JsonUtils;

import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;
import com.miriria.base_self_innovate.model.VipItemResponse;
import com.miriria.module_vip.network.NetWorkRequest;

public class VipItemPresenter implements BasePresenter {
    public VipItemView view;

    public VipItemPresenter(VipItemView view) {
        this.view = view;
    }

    public void fetchVipItems() {
        NetWorkRequest.getVipItem(new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult result) {
                // The data is parsed as JSON before the view sees it, so the view never receives
                // the raw NetWordResult.
                VipItemResponse vipItemResponse = JsonUtils.fromJson(result.getData(), VipItemResponse.class);
                view.showVipItems(vipItemResponse);
            }

            @Override
            public void onFail(NetWordResult result, String msg) {
                view.showError(msg);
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
