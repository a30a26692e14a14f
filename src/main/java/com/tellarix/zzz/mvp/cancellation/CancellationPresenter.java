/*
 * Sends the account-cancellation request through NetWorkRequest and routes the outcome to the
 * view. A network failure shows its message. A response with code SUCCESS calls onCancellation,
 * and any other code shows the server's message instead.
 */
package com.tellarix.zzz.mvp.cancellation;

import com.tellarix.zzz.network.NetWorkRequest;
import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;

/**
 * Cancels the logged-in user's account on the server (POST /api/user/logout).
 */
public class CancellationPresenter {

    public CancellationViews view;

    public CancellationPresenter(CancellationViews view) {
        this.view = view;
    }

    public void cancellation() {
        // onBegin and onEnd are left empty, so the view gets no loading state around the request.
        NetWorkRequest.cancellation(new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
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
                // A delivered response can still carry an error code, so success is judged by the
                // code rather than by onSuccess being called.
                if (netWordResult.getCode() == NetWordResult.SUCCESS) {
                    view.onCancellation();
                } else {
                    view.onMessageShow(netWordResult.getMessage());
                }
            }
        }));
    }
}
