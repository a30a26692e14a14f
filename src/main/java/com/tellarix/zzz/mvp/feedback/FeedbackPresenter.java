/*
 * Sends a feedback text and the user's contact through NetWorkRequest and reports back to the
 * view. A failed request shows its message. A response with code SUCCESS calls onFeedBack, and any
 * other code shows the server's message.
 */
package com.tellarix.zzz.mvp.feedback;

import com.tellarix.zzz.network.NetWorkRequest;
import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;

/**
 * Sends a feedback text with the user's contact (POST /api/v1/svc/feedback/add).
 */
public class FeedbackPresenter {

    public FeedbackView view;

    public FeedbackPresenter(FeedbackView view) {
        this.view = view;
    }

    /**
     * contact and content are passed on as given; nothing here checks them for empty values.
     */
    public void feedBack(String contact, String content) {
        NetWorkRequest.feedback(contact, content, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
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
                // onSuccess only means a response arrived; the code decides whether the view hears
                // success or gets the server's message.
                if (netWordResult.getCode() == NetWordResult.SUCCESS) {
                    view.onFeedBack();
                } else {
                    view.onMessageShow(netWordResult.getMessage());
                }
            }
        }));
    }
}
