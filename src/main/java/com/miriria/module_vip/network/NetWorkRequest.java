package com.miriria.module_vip.network;

import com.miriria.base_self_innovate.base_network.CommonParams;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;
import com.miriria.base_self_innovate.base_network.NetWorkStringUtil;
import com.miriria.base_self_innovate.base_network.RxUtils;
import com.miriria.base_self_innovate.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Requests of the VIP module: fields go into the common params, are turned into JSON and sent as
 * the converted "req" form field, together with the plain userId and token fields.
 */
public class NetWorkRequest {

    public static <M> void addObservable(Observable<M> observable, Subscriber<M> subscriber) {
        // The request runs on the io thread and results arrive on the main thread. The
        // subscription is handed to RxUtils.
        rx.Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        RxUtils.getInstance().addSubscription(subscription);
    }

    public static Map<String, String> params(Map<String, String> fields) {
        Map<String, String> params = new HashMap<>();
        // All fields travel as one converted JSON string under "req". userInfo is added
        // afterwards, so a "req" key from it would replace this one.
        params.put("req", NetWorkStringUtil.requestString(JsonUtils.toJson(fields)));
        params.putAll(CommonParams.userInfo());
        return params;
    }

    /**
     * VIP price items; data is {"data":[VipItemVo...]}.
     */
    public static void getVipItem(NetWorkCallBack netWorkCallBack) {
        addObservable(NetWork.getApi().getVipItem(params(CommonParams.commonParam())), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * Places a VIP order. payWay: 0 Alipay, 1 WeChat, any other web pay.
     */
    public static void payOrder(long userId, int payWay, long vipItemId, int type, NetWorkCallBack netWorkCallBack) {
        Map<String, String> commonParam = CommonParams.commonParam();
        // Numbers go as decimal strings, e.g. userId 42 becomes "42".
        commonParam.put("userId", userId + "");
        commonParam.put("payType", payWay + "");
        commonParam.put("itemId", vipItemId + "");
        commonParam.put("type", type + "");
        addObservable(NetWork.getApi().payOrder(params(commonParam)), netWorkCallBack.getNetWorkSubscriber());
    }

    public static void inputPhone(long userId, String phone, NetWorkCallBack netWorkCallBack) {
        Map<String, String> commonParam = CommonParams.commonParam();
        commonParam.put("userId", userId + "");
        commonParam.put("phone", phone);
        addObservable(NetWork.getApi().inputPhone(params(commonParam)), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * The user vipId seen by userId; data is a UserDetailResponse.
     */
    public static void getUser(long userId, long vipId, NetWorkCallBack netWorkCallBack) {
        Map<String, String> commonParam = CommonParams.commonParam();
        commonParam.put("userId", userId + "");
        // The server receives the viewed user as toUserId.
        commonParam.put("toUserId", vipId + "");
        addObservable(NetWork.getApi().getUser(params(commonParam)), netWorkCallBack.getNetWorkSubscriber());
    }
}
