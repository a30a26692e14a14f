/*
 * Fetches one user's details for a GetUserInfoView with the same request that FreezePresenter
 * sends, but without progress callbacks or logging. Only a reply whose code equals
 * NetWordResult.SUCCESS is parsed into a UserDetailResponse. Any other code passes the server's
 * message to getUserInfoFailed, and transport failures pass the callback's message. start and stop
 * do nothing.
 */
package com.tellarix.zzz.mvp.getUserInfo;

import com.miriria.base_self_innovate.base_.BasePresenter;
import com.miriria.base_self_innovate.util.JsonUtils;

import com.tellarix.zzz.network.NetWorkRequest;
import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;
import com.miriria.base_self_innovate.model.vo.UserDetailResponse;

public class GetUserInfoPresenter implements BasePresenter {

    public GetUserInfoView getUserInfoView;

    public GetUserInfoPresenter(GetUserInfoView getUserInfoView){
        this.getUserInfoView = getUserInfoView;
    }

    /**
     * The boxed Long ids are joined with strings further down, so a null id is sent as the text
     * null rather than failing here.
     */
    public void getUserInfo(Long userId, Long toUserId) {
        NetWorkRequest.getUserInfo(userId, toUserId, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onFail(NetWordResult netWordResult, String message) {
                getUserInfoView.getUserInfoFailed(message);
            }

            @Override
            public void onSuccess(NetWordResult netWordResult) {
                if (netWordResult.getCode() == NetWordResult.SUCCESS){
                    UserDetailResponse userDetailResponse = JsonUtils.fromJson(netWordResult.getData(), UserDetailResponse.class);
                    getUserInfoView.getUserInfoSuccess(userDetailResponse);
                }else {
                    getUserInfoView.getUserInfoFailed(netWordResult.getMessage());
                }
            }
        }));
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
