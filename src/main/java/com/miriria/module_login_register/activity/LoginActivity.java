/*
 * Sends SMS code and login requests through LoginPresenter, which reports back through the
 * LoginView callbacks implemented here. A successful login stores the response in AppConfigHolder
 * and the user id in UserIdHolder. It then tells SessionManager, opens the main route and closes
 * this screen. The phone and code fields hold the values last read from the inputs, and
 * onNeedRegister forwards them to the sex screen.
 */
package com.miriria.module_login_register.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.base.manager.SessionManager;
import com.app.base.util.UserIdHolder;
import com.app.login.mvp.login.LoginPresenter;
import com.app.login.mvp.login.LoginView;
import com.miriria.base_self_innovate.base_.BaseActivity;
import com.miriria.base_self_innovate.model.LoginResponse;
import com.miriria.base_self_innovate.util.AppConfigHolder;
import com.miriria.module_login_register.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * SMS login: phone, code, get-code and login; an unknown account goes on to the sex screen. The
 * WeChat button asks the WeChat app for a login (its answer arrives in WXEntryActivity).
 */
@Route(path = "/module_login_register/login")
public class LoginActivity extends BaseActivity implements LoginView {

    /** The "source" extra of the sex screen for an SMS registration (WeChat is 3). */
    public static final int SOURCE_SMS = 1;

    public EditText phoneEt;
    public EditText codeEt;
    public TextView getCodeTv;
    public TextView loginTv;
    public TextView wechatTv;

    /**
     * Created after the views are found and before the listeners are attached, so every click
     * finds it set.
     */
    public LoginPresenter loginPresenter;
    /**
     * Last trimmed inputs, kept in fields so the later onNeedRegister callback can still read
     * them.
     */
    public String phone;
    public String code;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        phoneEt = findViewById(R.id.login_phone);
        codeEt = findViewById(R.id.login_code);
        getCodeTv = findViewById(R.id.login_get_code);
        loginTv = findViewById(R.id.login_btn);
        wechatTv = findViewById(R.id.login_wechat);
        loginPresenter = new LoginPresenter(this);

        getCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
        loginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        wechatTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wechatLogin();
            }
        });
    }

    /**
     * Only the phone is checked here; an empty or all-space entry shows a toast and sends nothing.
     */
    public void getCode() {
        phone = phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            toast(getString(R.string.login_phone_empty));
            return;
        }
        loginPresenter.getCode(phone);
    }

    public void login() {
        // Both fields are read before any check, so even a rejected attempt updates phone and
        // code. Phone is checked before code, so at most one toast appears.
        phone = phoneEt.getText().toString().trim();
        code = codeEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            toast(getString(R.string.login_phone_empty));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            toast(getString(R.string.login_code_empty));
            return;
        }
        loginPresenter.smsLogin(phone, code);
    }

    public void wechatLogin() {
        // Read through the ConfigVo linked into the login data. Before any configuration is
        // stored, this is the unset id of an empty ConfigVo.
        String appId = AppConfigHolder.getLoginData().getConfigVo().getWechatAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(this, appId, true);
        api.registerApp(appId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        // sendReq runs only when WeChat is installed, and both a missing app and a refused request
        // show the same toast.
        if (!api.isWXAppInstalled() || !api.sendReq(req)) {
            toast(getString(R.string.login_wechat_missing));
        }
    }

    @Override
    public void onBegin() {
        showLoadingDialog();
    }

    @Override
    public void onFinish() {
        dismissLoadingDialog();
    }

    @Override
    public void showMessage(String msg) {
        toast(msg);
    }

    @Override
    public void onCodeSent() {
        toast(getString(R.string.login_code_sent));
    }

    @Override
    public void onLoginSuccess(LoginResponse loginResponse) {
        // The response is stored first, so anything reading AppConfigHolder during the following
        // steps gets the new login data. If its ConfigVo is null, the next read links it to the
        // configuration.
        AppConfigHolder.setLoginData(loginResponse);
        UserIdHolder.setUserId(loginResponse.getUserVo().getUserId());

        SessionManager.getInstance().onLogin();

        ARouter.getInstance().build("/app/main").navigation(this);
        // Finishing removes this screen, so going back from the main screen does not return to
        // login.
        finish();
    }

    @Override
    public void onNeedRegister() {
        // This screen is not finished here, so going back from the sex screen returns to it with
        // the inputs still filled in.
        ARouter.getInstance().build("/module_login_register/sex").withInt("source", SOURCE_SMS)
                .withString("phone", phone).withString("code", code).navigation(this);
    }
}
