/*
 * Sends a follow or unfollow for one target user, together with a follow type and a source. The
 * result is reported as onFollowSuccess with the result object, or onFollowFailed with a message.
 */
package com.app.core.mvp.follow;

import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;
import com.miriria.base_self_innovate.base_network.request.NetWorkRequest;

/**
 * Follows (operate 1) or unfollows (operate 0) another user.
 */
public class FollowPresenter {

    public FollowView view;

    public FollowPresenter(FollowView view) {
        this.view = view;
    }

    public void follow(long toUserId, int operate, int followType, int source) {
        // All four values go to the request as given; no range is checked here, and begin and end
        // show nothing.
        NetWorkRequest.follow(toUserId, operate, followType, source, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onFail(NetWordResult netWordResult, String message) {
                view.onFollowFailed(message);
            }

            @Override
            public void onSuccess(NetWordResult netWordResult) {
                // A code other than SUCCESS is reported as a failure with the server's message.
                if (netWordResult.getCode() == NetWordResult.SUCCESS) {
                    view.onFollowSuccess(netWordResult);
                } else {
                    view.onFollowFailed(netWordResult.getMessage());
                }
            }
        }));
    }
}
