/*
 * Finishes a WeChat sign-in: the SDK delivers the auth answer to onResp, whose code is exchanged
 * for an access token, and the token and openid then fetch the user's profile, whose union id goes
 * to LoginPresenter. Both HTTP results come back to WxResultHandler as messages 0x01 and 0x04. The
 * fields unionId and sex carry values between those steps and the presenter callbacks. A
 * successful login stores the session and opens the main screen, while an unknown account is
 * routed to registration with the collected union id and sex.
 */
package com.tellarix.zzz.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.base.manager.SessionManager;
import com.miriria.base_self_innovate.util.AppConfigHolder;
import com.miriria.base_self_innovate.util.JsonUtils;
import com.miriria.base_self_innovate.util.LogUtils;
import com.miriria.base_self_innovate.util.ToastUtils;
import com.app.base.util.UserIdHolder;
import com.app.login.http.HttpRequest;
import com.app.login.mvp.login.LoginPresenter;
import com.app.login.mvp.login.LoginView;

import com.miriria.base_self_innovate.model.LoginResponse;
import com.miriria.module_login_register.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信开放平台登录授权
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler, LoginView {
    /**
     * Built in onCreate with the app id from the login config, and reused by onNewIntent so later
     * SDK intents also reach onResp.
     */
    public IWXAPI wxApi;
    /**
     * Set from the token answer, falling back to the openid, and read by onNeedRegister.
     */
    public String unionId;
    public int sex;

    public LoginPresenter loginPresenter;
    public WxResultHandler handler = new WxResultHandler();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        loginPresenter = new LoginPresenter(this);

        // The third argument true asks the SDK to check the app signature.
        wxApi = WXAPIFactory.createWXAPI(this, AppConfigHolder.getLoginData().getConfigVo().getWechatAppId(), true);
        wxApi.handleIntent(getIntent(), this);

        LogUtils.log("WXEntryActivity onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.log("onResp:" + resp.errCode + "   " + resp.errStr);
        // The screen closes at once; the requests below still post their answers to handler, which
        // lives on as an object after finish.
        finish();

        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                // Only a successful auth answer carries a code; cancelled or denied auth ends here
                // with nothing further.
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    String code = ((SendAuth.Resp) resp).code;
                    //获取微信accessToken:
                    HttpRequest.request(handler, String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code", AppConfigHolder.getLoginData().getConfigVo().getWechatAppId(), AppConfigHolder.getLoginData().getConfigVo().getWechatAppSecret(), code), 0x01);
                }
                break;
        }
    }

    /**
     * 微信返回处理类
     */
    public class WxResultHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            Bundle data;
            switch (msg.what) {
                case 0x01:
                    data = msg.getData();
                    try {
                        JSONObject jsonObject = new JSONObject(data.getString("result"));

                        // The user-info call needs the openid of this token answer; the unionid is
                        // absent when the app is not bound to an Open Platform account.
                        String openId = jsonObject.getString("openid");
                        unionId = jsonObject.optString("unionid", openId);
                        String accessToken = jsonObject.getString("access_token");
                        String refreshToken = jsonObject.getString("refresh_token");
                        String scope = jsonObject.getString("scope");

                        // Message 0x04 routes the profile answer back to this same handler's
                        // second case.
                        HttpRequest.request(handler, String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s", accessToken, openId), 0x04);
                    } catch (JSONException e) {
                        // Malformed responses are ignored
                    }
                    break;
                case 0x04:
                    data = msg.getData();
                    try {
                        JSONObject jsonObject = new JSONObject(data.getString("result"));
                        LogUtils.log("wechatJson:" + JsonUtils.toJson(jsonObject));

                        // Kept for onNeedRegister; a missing sex field throws JSONException and
                        // stops the login.
                        sex = jsonObject.getInt("sex");

                        // The profile's unionid wins when present; otherwise the value from the
                        // token step is used.
                        loginPresenter.wechatLogin(jsonObject.optString("unionid", unionId));
                    } catch (JSONException e) {
                        // Malformed responses are ignored
                    }
                    break;
            }
        }
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void showMessage(String errorMsg) {
        ToastUtils.show(this, errorMsg);
    }

    @Override
    public void onLoginSuccess(LoginResponse loginResponse) {
        // The login data and user id are stored before SessionManager is told of the login.
        AppConfigHolder.setLoginData(loginResponse);
        UserIdHolder.setUserId(loginResponse.getUserVo().getUserId());

        SessionManager.getInstance().onLogin();

        // The login screen behind this one is closed with it.
        ARouter.getInstance().build("/app/main")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation(this);
        finish();
    }

    @Override
    public void onNeedRegister() {
        // Source 3 and the wechat extra pass the union id, together with the profile's sex, to the
        // registration route.
        ARouter.getInstance().build("/module_login_register/sex").withInt("source", 3).withString("wechat", unionId).withInt("sex", sex).navigation();
    }
}
