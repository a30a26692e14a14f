/*
 * Sends a user's phone number to the server and tells a PhoneView whether it was accepted. The
 * server result and failure message are dropped, so the view learns only success or failure, plus
 * the begin and end hooks.
 */
package app.vip.phone;

import com.miriria.base_self_innovate.base_.BasePresenter;

import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;
import com.miriria.module_vip.network.NetWorkRequest;

public class PhonePresenter implements BasePresenter {
    public PhoneView view;

    public PhonePresenter(PhoneView view) {
        this.view = view;
    }

    public void submitPhone(long userId, String phone) {
        NetWorkRequest.inputPhone(userId, phone, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult result) {
                view.onPhoneInputSuccess();
            }

            @Override
            public void onFail(NetWordResult result, String msg) {
                // The failure message is not passed on, so the view gets no detail about the
                // cause.
                view.onPhoneInputFail();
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
