/*
 * Sends the edited profile map to the server and turns the answer into one of two view calls:
 * onSaveSuccess when the result code equals NetWordResult.SUCCESS, and onMessageShow with the
 * failure or server message otherwise.
 */
package com.app.base.mvp.userinfo;

import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;
import com.miriria.base_self_innovate.base_network.request.NetWorkRequest;

import java.util.Map;

/**
 * Saves the edited profile (userId, userName, birthTime, sign and, after an avatar upload, face).
 */
public class EditUserInfoPresenter {

    public EditUserInfoView view;

    public EditUserInfoPresenter(EditUserInfoView view) {
        this.view = view;
    }

    public void save(Map<String, String> userInfo) {
        // The map is passed on as given, and begin and end do nothing, so this request shows no
        // progress.
        NetWorkRequest.updateUserInfo(userInfo, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onFail(NetWordResult netWordResult, String message) {
                view.onMessageShow(message);
            }

            @Override
            public void onSuccess(NetWordResult netWordResult) {
                // A delivered answer can still be a refusal: only the SUCCESS code counts as
                // saved, and any other code shows the server's message.
                if (netWordResult.getCode() == NetWordResult.SUCCESS) {
                    view.onSaveSuccess(netWordResult);
                } else {
                    view.onMessageShow(netWordResult.getMessage());
                }
            }
        }));
    }
}
