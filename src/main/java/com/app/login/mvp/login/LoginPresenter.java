/*
 * Drives the login screen: getCode asks for an SMS code, and the four login and register methods
 * share one callback factory that wraps each request in the view's begin and finish calls. A
 * successful answer is parsed into a LoginResponse and handed to the view. At login, the
 * not-registered code sends the view to registration instead of showing an error.
 */
package com.app.login.mvp.login;

import com.miriria.base_self_innovate.base_.BasePresenter;
import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;
import com.miriria.base_self_innovate.model.LoginResponse;
import com.miriria.base_self_innovate.util.JsonUtils;
import com.miriria.module_login_register.network.NetWorkRequest;

/**
 * SMS and WeChat login and registration through the login module's requests.
 */
public class LoginPresenter implements BasePresenter {

    /** The server's answer for an account that is not registered yet. */
    public static final int CODE_NOT_REGISTERED = 1004;

    public LoginView loginView;

    public LoginPresenter(LoginView loginView) {
        this.loginView = loginView;
    }

    public void getCode(String phone) {
        // Any onSuccess counts as a sent code; the result code is not checked here.
        NetWorkRequest.codeGet(phone, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {
                loginView.onBegin();
            }

            @Override
            public void onEnd() {
                loginView.onFinish();
            }

            @Override
            public void onFail(NetWordResult netWordResult, String message) {
                loginView.showMessage(message);
            }

            @Override
            public void onSuccess(NetWordResult netWordResult) {
                loginView.onCodeSent();
            }
        }));
    }

    public void smsLogin(String phone, String code) {
        // The flag tells the shared callback which flow it serves: false for the two login calls,
        // true for the two register calls.
        NetWorkRequest.userLoginMsg(phone, code, loginCallBack(false));
    }

    public void wechatLogin(String unionId) {
        NetWorkRequest.userLoginWechat(unionId, loginCallBack(false));
    }

    public void smsRegister(String phone, String code, int sex) {
        NetWorkRequest.userRegMsg(phone, code, sex, loginCallBack(true));
    }

    public void wechatRegister(String unionId, int sex) {
        NetWorkRequest.userRegWechat(unionId, sex, loginCallBack(true));
    }

    /**
     * Success gives the LoginResponse; at login the not-registered code asks for registration; any
     * other failure is shown.
     */
    public NetWorkCallBack loginCallBack(final boolean registering) {
        // Each call builds a new callback; the registering flag only decides how the
        // not-registered code is handled.
        return new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {
                loginView.onBegin();
            }

            @Override
            public void onEnd() {
                loginView.onFinish();
            }

            @Override
            public void onFail(NetWordResult netWordResult, String message) {
                // Example: an SMS login answered with 1004 calls onNeedRegister, while the same
                // code during smsRegister only shows the message. A failure without a result
                // object falls through to the message.
                if (!registering && netWordResult != null && netWordResult.getCode() == CODE_NOT_REGISTERED) {
                    loginView.onNeedRegister();
                } else {
                    loginView.showMessage(message);
                }
            }

            @Override
            public void onSuccess(NetWordResult netWordResult) {
                // If the data does not parse to a response with a user, the server's message is
                // shown and no login happens.
                LoginResponse loginResponse = JsonUtils.fromJson(netWordResult.getData(), LoginResponse.class);
                if (loginResponse == null || loginResponse.getUserVo() == null) {
                    loginView.showMessage(netWordResult.getMessage());
                    return;
                }
                loginView.onLoginSuccess(loginResponse);
            }
        });
    }
}
