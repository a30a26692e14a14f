/*
 * loadUserInfo sends both ids unchanged. The callback turns the response into a UserDetailResponse
 * or an error message for the UserInfoView given at construction. Progress comes from the network
 * callback's begin and end hooks, and onEnd is mapped to the view's onFinish.
 */
package app.user.info;

import com.miriria.base_self_innovate.base_.BasePresenter;
import com.miriria.base_self_innovate.util.JsonUtils;

import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;
import com.miriria.base_self_innovate.base_network.request.NetWorkRequest;
import com.miriria.base_self_innovate.model.vo.UserDetailResponse;

/**
 * Loads one user's details; also forwards begin and end to the view for progress display.
 */
public class UserInfoPresenter implements BasePresenter {

    public UserInfoView view;

    public UserInfoPresenter(UserInfoView view) {
        this.view = view;
    }

    public void loadUserInfo(long localUserId, long userId) {
        NetWorkRequest.getUserInfo(localUserId, userId, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {

            @Override
            public void onBegin() {
                view.onBegin();
            }

            @Override
            public void onEnd() {
                view.onFinish();
            }

            @Override
            public void onFail(NetWordResult result, String message) {
                // Only the callback's message reaches the view, and the result object is dropped.
                view.showUserInfoError(message);
            }

            @Override
            public void onSuccess(NetWordResult result) {
                // Null data yields a newly constructed UserDetailResponse, so showUserInfo is not
                // handed null in that case. Other data is parsed from JSON.
                UserDetailResponse user = result.getData() == null ? new UserDetailResponse() : JsonUtils.fromJson(result.getData(), UserDetailResponse.class);
                view.showUserInfo(user);
            }
        }));
    }
}
