/*
 * Fetches one user's details for a given VIP id. It hands a UserView either the parsed
 * UserDetailResponse or the failure message, and maps the request's begin and end hooks to onBegin
 * and onFinish.
 */
package app.vip.user;

import com.miriria.base_self_innovate.base_.BasePresenter;
import com.miriria.base_self_innovate.util.JsonUtils;
import com.miriria.base_self_innovate.util.LogUtils;

import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;
import com.miriria.base_self_innovate.model.vo.UserDetailResponse;
import com.miriria.module_vip.network.NetWorkRequest;

public class UserPresenter implements BasePresenter {
    public UserView view;

    public UserPresenter(UserView view) {
        this.view = view;
    }

    public void fetchUser(long userId, long vipId) {
        NetWorkRequest.getUser(userId, vipId, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult result) {
                // The whole result is logged as JSON before parsing, so the raw payload reaches
                // the log even if the conversion to UserDetailResponse then fails.
                LogUtils.log("getUser success:" + JsonUtils.toJson(result));
                UserDetailResponse userDetailResponse = JsonUtils.fromJson(result.getData(), UserDetailResponse.class);
                view.showUser(userDetailResponse);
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
