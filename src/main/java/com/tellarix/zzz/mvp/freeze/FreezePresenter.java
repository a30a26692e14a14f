/*
 * Asks the server for one user's details through NetWorkRequest.getUserInfo and reports the
 * outcome to a FreezeView. Request start and end are passed to the view's onBegin and onFinish,
 * which start and stop also call directly. A reply counts as success when its code is 0 or equals
 * NetWordResult.SUCCESS, and its data is then parsed into a UserDetailResponse. Any other code, or
 * a transport failure, reaches getUserFreezeFailed with a message.
 */
package com.tellarix.zzz.mvp.freeze;

import com.miriria.base_self_innovate.base_.BasePresenter;
import com.miriria.base_self_innovate.util.JsonUtils;
import com.miriria.base_self_innovate.util.LogUtils;

import com.tellarix.zzz.network.NetWorkRequest;
import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;
import com.miriria.base_self_innovate.model.vo.UserDetailResponse;

public class FreezePresenter implements BasePresenter {

    /**
     * Receives every callback. It is set once in the constructor and never checked for null, so a
     * null view throws NullPointerException at the first callback.
     */
    public FreezeView freezeView;

    public FreezePresenter(FreezeView freezeView) {
        this.freezeView = freezeView;
    }

    public void getUser(long userId, long toUserId){
        NetWorkRequest.getUserInfo(userId, toUserId, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {
                freezeView.onBegin();
            }

            @Override
            public void onEnd() {
                freezeView.onFinish();
            }

            @Override
            public void onFail(NetWordResult netWordResult, String message) {
                LogUtils.info("getUser  fail:" + JsonUtils.toJson(netWordResult));
                freezeView.getUserFreezeFailed(message);
            }

            @Override
            public void onSuccess(NetWordResult netWordResult) {
                // Code 0 is accepted alongside SUCCESS, so a reply with either code is parsed;
                // GetUserInfoPresenter accepts only SUCCESS.
                if (netWordResult.getCode() == 0 || netWordResult.getCode() == NetWordResult.SUCCESS){
                    LogUtils.info("getUser  success:" + JsonUtils.toJson(netWordResult));
                    UserDetailResponse userDetailResponse = JsonUtils.fromJson(netWordResult.getData(), UserDetailResponse.class);
                    freezeView.getUserFreezeSucc(userDetailResponse);
                }else {
                    LogUtils.info("getUser  fail:" + JsonUtils.toJson(netWordResult));
                    freezeView.getUserFreezeFailed(netWordResult.getMessage());
                }
            }
        }));
    }

    @Override
    public void start() {
        freezeView.onBegin();
    }

    @Override
    public void stop() {
        freezeView.onFinish();
    }
}
