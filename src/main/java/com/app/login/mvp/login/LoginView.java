package com.app.login.mvp.login;

import com.miriria.base_self_innovate.model.LoginResponse;

public interface LoginView {
    void onBegin();

    void onFinish();

    void showMessage(String msg);

    /**
     * Only called with a response whose userVo is non-null.
     */
    void onLoginSuccess(LoginResponse loginResponse);

    /**
     * The account is unknown to the server: it has to register first.
     */
    void onNeedRegister();

    /**
     * The SMS code was sent.
     */
    default void onCodeSent() {
    }
}
