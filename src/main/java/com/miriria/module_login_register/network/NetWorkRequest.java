/*
 * Builds and sends each login and registration request. Every method fills a parameter map,
 * usually from CommonParams.commonParam(), turns it into JSON, passes that through
 * NetWorkStringUtil.requestString and stores the result under the form field "req". It then takes
 * the matching NetWorkApi call from NetWork.getApi() and hands it to addObservable with the
 * caller's NetWorkCallBack subscriber. Results arrive asynchronously through that subscriber,
 * never as a return value.
 */
package com.miriria.module_login_register.network;

import com.miriria.base_self_innovate.util.JsonUtils;
import com.miriria.base_self_innovate.util.LogUtils;
import com.miriria.base_self_innovate.util.SignUtils;
import com.miriria.base_self_innovate.base_network.CommonParams;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;
import com.miriria.base_self_innovate.base_network.NetWorkStringUtil;
import com.miriria.base_self_innovate.base_network.RxUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NetWorkRequest {


    /**
     * Registers the resulting Subscription with RxUtils.getInstance() and returns at once. The
     * request itself runs later on the io scheduler.
     */
    public static <M> void addObservable(Observable<M> observable, Subscriber<M> subscriber) {
        // The request is subscribed on the io scheduler and observed on the main thread, where
        // the callback runs.
        RxUtils.getInstance().addSubscription(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    public static void loginTokenSuccess(NetWorkCallBack callBack) {
        // Sends only the common parameters, encoded under "req". Unlike loginTokenVerify, no user
        // info is added.
        String request = NetWorkStringUtil.requestString(JsonUtils.toJson(CommonParams.commonParam()));
        Map<String, String> map = new HashMap<>();
        map.put("req", request);
        addObservable(NetWork.getApi().loginTokenSuccess(map), callBack.getNetWorkSubscriber());
    }

    public static void loginTokenVerify(NetWorkCallBack callBack) {
        String request = NetWorkStringUtil.requestString(JsonUtils.toJson(CommonParams.commonParam()));
        // Starts from the map CommonParams.userInfo() returns and adds "req" to it. The user-info
        // entries therefore travel as separate form fields beside the encoded common parameters.
        Map<String, String> map = CommonParams.userInfo();
        map.put("req", request);
        addObservable(NetWork.getApi().loginTokenVerify(map), callBack.getNetWorkSubscriber());
    }

    public static void codeGet(String phone, NetWorkCallBack callBack) {
        // One timestamp is both signed and sent as "time". randStr is 32 hex characters: the
        // 36-character UUID string minus its four dashes. Phone, randStr, time and the ccode value
        // in the JSON thus match what was signed.
        long currentTimeMillis = System.currentTimeMillis();
        String time = currentTimeMillis + "";
        String randStr = UUID.randomUUID().toString().replaceAll("-", "");
        String signParams = SignUtils.joinSignParams(phone, randStr, currentTimeMillis, 86);
        // getBytes uses the platform default charset. The encoded result is upper-cased, so for
        // example "a1f" becomes "A1F".
        String encodedSign = SignUtils.encode(signParams.getBytes());
        String sign = encodedSign.toUpperCase();
        // ccode, phone, time, randStr and sign all go inside the JSON under "req", not as separate
        // form fields.
        Map<String, String> commonParam = CommonParams.commonParam();
        commonParam.put("ccode", "86");
        commonParam.put("phone", phone);
        commonParam.put("time", time);
        commonParam.put("randStr", randStr);
        commonParam.put("sign", sign);
        String request = NetWorkStringUtil.requestString(JsonUtils.toJson(commonParam));
        Map<String, String> map = new HashMap<>();
        map.put("req", request);
        addObservable(NetWork.getApi().codeGet(map), callBack.getNetWorkSubscriber());
    }

    public static void codeValid(String phone, String authCode, NetWorkCallBack callBack) {
        // Builds the same fields as userLoginMsg but posts them to the CODE_VALID path.
        Map<String, String> param = CommonParams.commonParam();
        param.put("ccode", "86");
        param.put("phone", phone);
        param.put("code", authCode);
        LogUtils.log(param.toString());
        String request = NetWorkStringUtil.requestString(JsonUtils.toJson(param));
        Map<String, String> map = new HashMap<>();
        map.put("req", request);
        addObservable(NetWork.getApi().codeValid(map), callBack.getNetWorkSubscriber());
    }

    public static void autoLogin(long uid, NetWorkCallBack callBack) {
        Map<String, String> param = CommonParams.commonParam();
        param.put("userId", uid + "");
        LogUtils.log("autoLogin" + JsonUtils.toJson(param));
        String request = NetWorkStringUtil.requestString(JsonUtils.toJson(param));
        Map<String, String> map = new HashMap<>();
        map.put("req", request);
        // putAll runs after "req" is stored, so a "req" key inside userInfo() would overwrite the
        // encoded request. Otherwise the user-info entries are sent as separate form fields.
        map.putAll(CommonParams.userInfo());
        addObservable(NetWork.getApi().autoLogin(map),
                callBack.getNetWorkSubscriber());
    }

    //验证码登录

    public static void userLoginMsg(String number, String authCode, NetWorkCallBack callBack) {
        // Code login. USER_LOGIN also serves userLoginOauth, userLoginQQ and userLoginWechat,
        // which differ only in the fields placed in the JSON.
        Map<String, String> param = CommonParams.commonParam();
        param.put("ccode", "86");
        param.put("phone", number);
        param.put("code", authCode);
        LogUtils.log("LoginMsg:" + JsonUtils.toJson(param));
        String request = NetWorkStringUtil.requestString(JsonUtils.toJson(param));
        Map<String, String> map = new HashMap<>();
        map.put("req", request);
        addObservable(NetWork.getApi().userLogin(map), callBack.getNetWorkSubscriber());
    }

    //一键登录
    public static void userLoginOauth(String token, int sex, NetWorkCallBack callBack) {
        Map<String, String> param = CommonParams.commonParam();
        param.put("loginToken", token);
        // sex is sent as its decimal string, so 1 becomes "1"; its range is not checked here.
        param.put("sex", sex + "");
        String request = NetWorkStringUtil.requestString(JsonUtils.toJson(param));
        Map<String, String> map = new HashMap<>();
        map.put("req", request);
        addObservable(NetWork.getApi().userLogin(map), callBack.getNetWorkSubscriber());
    }

    //第三方登录

    public static void userLoginQQ(String qqToken, NetWorkCallBack callBack) {
        Map<String, String> param = CommonParams.commonParam();
        // The JSON key ("qq" here, "wechat" in userLoginWechat) is the only difference between the
        // two third-party logins.
        param.put("qq", qqToken);
        LogUtils.log("LoginQQ:" + JsonUtils.toJson(param));
        String request = NetWorkStringUtil.requestString(JsonUtils.toJson(param));
        Map<String, String> map = new HashMap<>();
        map.put("req", request);
        addObservable(NetWork.getApi().userLogin(map), callBack.getNetWorkSubscriber());
    }

    public static void userLoginWechat(String wechatToken, NetWorkCallBack callBack) {
        Map<String, String> param = CommonParams.commonParam();
        param.put("wechat", wechatToken);
        LogUtils.log("LoginWechat:" + JsonUtils.toJson(param));
        String request = NetWorkStringUtil.requestString(JsonUtils.toJson(param));
        Map<String, String> map = new HashMap<>();
        map.put("req", request);
        addObservable(NetWork.getApi().userLogin(map), callBack.getNetWorkSubscriber());
    }


    //验证码注册登录
    public static void userRegMsg(String number, String authCode, int sex, NetWorkCallBack callBack) {
        // Mirrors userLoginMsg with an extra sex field, but posts to USER_REGISTE instead of
        // USER_LOGIN.
        Map<String, String> param = CommonParams.commonParam();
        param.put("ccode", "86");
        param.put("phone", number);
        param.put("code", authCode);
        param.put("sex", sex + "");
        LogUtils.log("LoginMsg:" + JsonUtils.toJson(param));
        String request = NetWorkStringUtil.requestString(JsonUtils.toJson(param));
        Map<String, String> map = new HashMap<>();
        map.put("req", request);
        addObservable(NetWork.getApi().userRegiste(map), callBack.getNetWorkSubscriber());
    }

    //第三方注册登录
    public static void userRegQQ(String qqToken, int sex, NetWorkCallBack callBack) {
        // Like userLoginQQ plus sex, sent to the register endpoint. userRegWechat differs only in
        // using the "wechat" key.
        Map<String, String> param = CommonParams.commonParam();
        param.put("qq", qqToken);
        param.put("sex", sex + "");
        LogUtils.log("LoginQQ:" + JsonUtils.toJson(param));
        String request = NetWorkStringUtil.requestString(JsonUtils.toJson(param));
        Map<String, String> map = new HashMap<>();
        map.put("req", request);
        addObservable(NetWork.getApi().userRegiste(map), callBack.getNetWorkSubscriber());
    }

    public static void userRegWechat(String wechatToken, int sex, NetWorkCallBack callBack) {
        Map<String, String> param = CommonParams.commonParam();
        param.put("wechat", wechatToken);
        param.put("sex", sex + "");
        LogUtils.log("LoginWechat:" + JsonUtils.toJson(param));
        String request = NetWorkStringUtil.requestString(JsonUtils.toJson(param));
        Map<String, String> map = new HashMap<>();
        map.put("req", request);
        addObservable(NetWork.getApi().userRegiste(map), callBack.getNetWorkSubscriber());
    }

}
