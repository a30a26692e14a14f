/*
 * Takes its inputs once in onCreate from the launching intent (source, wechat, phone, code and a
 * sex hint) and preselects the matching radio button. On the confirm tap, register turns the
 * checked button into 1 or 2 and hands it to LoginPresenter, which answers through the LoginView
 * callbacks implemented below. On success the login data, the user id and the session are set, and
 * the main route opens in a fresh task before this screen finishes.
 */
package com.miriria.module_login_register.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

/**
 * Registration of an unknown account: the user chooses a sex, then the account is registered by
 * SMS (extras phone, code) or by WeChat (source 3, extras wechat and the WeChat sex).
 */
@Route(path = "/module_login_register/sex")
public class SexActivity extends BaseActivity implements LoginView {

    /**
     * Only source 3 takes the WeChat path; any other value, including the default 0 when the extra
     * is missing, registers by SMS.
     */
    public static final int SOURCE_WECHAT = 3;
    /**
     * Sex codes sent to the presenter; the incoming "sex" extra is compared against the same
     * numbers.
     */
    public static final int SEX_MALE = 1;
    public static final int SEX_FEMALE = 2;

    public RadioGroup sexGroup;
    public RadioButton maleRb;
    public RadioButton femaleRb;
    public TextView confirmTv;

    public LoginPresenter loginPresenter;
    public int source;
    public String wechat;
    public String phone;
    public String code;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sex);
        sexGroup = findViewById(R.id.sex_group);
        maleRb = findViewById(R.id.sex_male);
        femaleRb = findViewById(R.id.sex_female);
        confirmTv = findViewById(R.id.sex_confirm);
        // The presenter gets this activity as its view, so its answers arrive in onBegin,
        // onFinish, showMessage and onLoginSuccess.
        loginPresenter = new LoginPresenter(this);

        Intent intent = getIntent();
        source = intent.getIntExtra("source", 0);
        wechat = intent.getStringExtra("wechat");
        phone = intent.getStringExtra("phone");
        code = intent.getStringExtra("code");
        // WeChat tells the sex it knows (1 male, 2 female, 0 unknown).
        int sex = intent.getIntExtra("sex", 0);
        // With the hint 0 or any other value, no button is checked and register refuses until the
        // user picks one.
        if (sex == SEX_MALE) {
            maleRb.setChecked(true);
        } else if (sex == SEX_FEMALE) {
            femaleRb.setChecked(true);
        }

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
    }

    public void register() {
        // getCheckedRadioButtonId gives -1 when nothing is checked, which matches neither id, so
        // only a toast is shown and no request is made.
        int checked = sexGroup.getCheckedRadioButtonId();
        if (checked != R.id.sex_male && checked != R.id.sex_female) {
            toast(getString(R.string.login_sex_empty));
            return;
        }
        // Example: with the female button checked, sex is 2.
        int sex = checked == R.id.sex_male ? SEX_MALE : SEX_FEMALE;
        if (source == SOURCE_WECHAT) {
            loginPresenter.wechatRegister(wechat, sex);
        } else {
            loginPresenter.smsRegister(phone, code, sex);
        }
    }

    @Override
    public void onBegin() {
        // Shown when the presenter starts a request and dismissed in onFinish.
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
    public void onLoginSuccess(LoginResponse loginResponse) {
        // The response and the user id are stored before SessionManager is told about the login.
        AppConfigHolder.setLoginData(loginResponse);
        UserIdHolder.setUserId(loginResponse.getUserVo().getUserId());

        SessionManager.getInstance().onLogin();

        // The login screen behind this one is closed with it.
        ARouter.getInstance().build("/app/main")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation(this);
        // This screen ends as well, so back from the main screen does not return here.
        finish();
    }

    @Override
    public void onNeedRegister() {
        // Registration answers never ask to register again; their failures arrive in showMessage.
    }
}
