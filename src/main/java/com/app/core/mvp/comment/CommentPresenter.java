/*
 * Sends one comment on a circle post and reports the outcome as onCommentSuccess or
 * onCommentFailed with a message. A network failure and a non-SUCCESS answer both end in
 * onCommentFailed.
 */
package com.app.core.mvp.comment;

import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;
import com.miriria.base_self_innovate.base_network.request.NetWorkRequest;

/**
 * Posts a comment on a circle post (the text InputCommentDialog hands on).
 */
public class CommentPresenter {

    public CommentView view;

    public CommentPresenter(CommentView view) {
        this.view = view;
    }

    public void addComment(long circleId, String content) {
        // Begin and end do nothing, so no loading state is shown for this request.
        NetWorkRequest.addComment(circleId, content, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onFail(NetWordResult netWordResult, String message) {
                view.onCommentFailed(message);
            }

            @Override
            public void onSuccess(NetWordResult netWordResult) {
                // Only the SUCCESS code counts; any other code passes the server's message on as a
                // failure.
                if (netWordResult.getCode() == NetWordResult.SUCCESS) {
                    view.onCommentSuccess();
                } else {
                    view.onCommentFailed(netWordResult.getMessage());
                }
            }
        }));
    }
}
