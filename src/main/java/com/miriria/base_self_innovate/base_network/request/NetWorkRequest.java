/*
 * Public entry points, one per API call. Each method starts from the common device fields and adds
 * its own arguments as strings. form() then serialises the whole map to JSON and encrypts it into
 * a single req field beside the user id and token. addObservable runs the Retrofit call on the IO
 * scheduler, delivers results on the main thread and records the subscription in RxUtils.
 */
package com.miriria.base_self_innovate.base_network.request;

import com.miriria.base_self_innovate.base_network.CommonParams;
import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;
import com.miriria.base_self_innovate.base_network.NetWorkStringUtil;
import com.miriria.base_self_innovate.base_network.RxUtils;
import com.miriria.base_self_innovate.util.JsonUtils;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NetWorkRequest {

    /**
     * onNext, onError and onCompleted arrive on the main thread, but onStart, and so onBegin, runs
     * on the calling thread during subscribe.
     */
    public static <M> void addObservable(Observable<M> observable, Subscriber<M> subscriber) {
        RxUtils.getInstance().addSubscription(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * Only userId and token travel outside the encryption. Example: getCircleDetail(42, cb) sends
     * userId, token, and req holding the device fields plus circleId 42. A logged-out user sends
     * req alone.
     */
    private static Map<String, String> form(Map<String, String> fields) {
        Map<String, String> params = CommonParams.userInfo();
        params.put("req", NetWorkStringUtil.requestString(JsonUtils.toJson(fields)));
        return params;
    }

    public static void getCircleV1List(int pageNo, int pageSize, int circleType, int operate, int userId,
                                       NetWorkCallBack callBack) {
        Map<String, String> fields = CommonParams.commonParam();
        fields.put("page", String.valueOf(pageNo));
        fields.put("size", String.valueOf(pageSize));
        fields.put("circleType", String.valueOf(circleType));
        fields.put("operate", String.valueOf(operate));
        // This userId goes inside req, separate from the outer userId taken from the login.
        fields.put("userId", String.valueOf(userId));
        // NetWork.getApi throws before anything is subscribed if no base URL is set, so onBegin
        // never runs in that case.
        Observable<NetWordResult> observable = NetWork.getApi().getCircleV1List(form(fields));
        addObservable(observable, callBack.getNetWorkSubscriber());
    }

    public static void getCircleDetail(long circleId, NetWorkCallBack callBack) {
        Map<String, String> fields = CommonParams.commonParam();
        fields.put("circleId", String.valueOf(circleId));
        addObservable(NetWork.getApi().getCircleDetail(form(fields)), callBack.getNetWorkSubscriber());
    }

    public static void getCommentList(int pageNo, int pageSize, long circleId, NetWorkCallBack callBack) {
        Map<String, String> fields = CommonParams.commonParam();
        fields.put("page", String.valueOf(pageNo));
        fields.put("size", String.valueOf(pageSize));
        // The circle id is sent under the key relationId.
        fields.put("relationId", String.valueOf(circleId));
        addObservable(NetWork.getApi().getCommentList(form(fields)), callBack.getNetWorkSubscriber());
    }

    public static void laudCircle(long objectId, int likeType, int operate, NetWorkCallBack callBack) {
        Map<String, String> fields = CommonParams.commonParam();
        fields.put("objectId", String.valueOf(objectId));
        fields.put("likeType", String.valueOf(likeType));
        fields.put("operate", String.valueOf(operate));
        addObservable(NetWork.getApi().laudCircle(form(fields)), callBack.getNetWorkSubscriber());
    }

    public static void report(long circleId, int reason, String content, NetWorkCallBack callBack) {
        Map<String, String> fields = CommonParams.commonParam();
        fields.put("circleId", String.valueOf(circleId));
        fields.put("reason", String.valueOf(reason));
        // Null content becomes an empty string, so the field is always present as a string.
        fields.put("content", content == null ? "" : content);
        addObservable(NetWork.getApi().report(form(fields)), callBack.getNetWorkSubscriber());
    }

    public static void getUserInfo(long localUserId, long userId, NetWorkCallBack callBack) {
        Map<String, String> fields = CommonParams.commonParam();
        // localUserId is sent as userId, and the userId argument as toUserId.
        fields.put("userId", String.valueOf(localUserId));
        fields.put("toUserId", String.valueOf(userId));
        addObservable(NetWork.getApi().getUserInfo(form(fields)), callBack.getNetWorkSubscriber());
    }

    public static void getUserList(Long userId, int pageNo, int pageSize, int locationStatus, int orderType,
                                   NetWorkCallBack callBack) {
        Map<String, String> fields = CommonParams.commonParam();
        // userId is a boxed Long, so a null value goes through String.valueOf(Object) and is sent
        // as the text null.
        fields.put("relationId", String.valueOf(userId));
        fields.put("page", String.valueOf(pageNo));
        fields.put("size", String.valueOf(pageSize));
        fields.put("locationStatus", String.valueOf(locationStatus));
        fields.put("orderType", String.valueOf(orderType));
        addObservable(NetWork.getApi().getUserList(form(fields)), callBack.getNetWorkSubscriber());
    }

    public static void getUserRelation(long userId, int pageNo, int pageSize, int follow, NetWorkCallBack callBack) {
        Map<String, String> fields = CommonParams.commonParam();
        fields.put("userId", String.valueOf(userId));
        fields.put("page", String.valueOf(pageNo));
        fields.put("size", String.valueOf(pageSize));
        fields.put("follow", String.valueOf(follow));
        addObservable(NetWork.getApi().getUserRelation(form(fields)), callBack.getNetWorkSubscriber());
    }

    public static void getProtocol(NetWorkCallBack callBack) {
        // Sends only the common device fields.
        addObservable(NetWork.getApi().getProtocol(form(CommonParams.commonParam())), callBack.getNetWorkSubscriber());
    }

    public static void updateUserInfo(Map<String, String> userInfo, NetWorkCallBack callBack) {
        Map<String, String> fields = CommonParams.commonParam();
        if (userInfo != null) {
            // Caller entries are added after the common fields, so a key such as appVersion in
            // userInfo replaces the device value.
            fields.putAll(userInfo);
        }
        addObservable(NetWork.getApi().updateUserInfo(form(fields)), callBack.getNetWorkSubscriber());
    }

    public static void follow(long toUserId, int operate, int followType, int source, NetWorkCallBack callBack) {
        Map<String, String> fields = CommonParams.commonParam();
        fields.put("toUserId", String.valueOf(toUserId));
        fields.put("operate", String.valueOf(operate));
        fields.put("followType", String.valueOf(followType));
        fields.put("source", String.valueOf(source));
        addObservable(NetWork.getApi().follow(form(fields)), callBack.getNetWorkSubscriber());
    }

    public static void publishDynamic(String content, byte resourceType, String resources, NetWorkCallBack callBack) {
        Map<String, String> fields = CommonParams.commonParam();
        fields.put("content", content == null ? "" : content);
        // The byte is sent as its decimal text, for example -1 as "-1"; null resources become the
        // text of an empty JSON array.
        fields.put("resourceType", String.valueOf(resourceType));
        fields.put("resources", resources == null ? "[]" : resources);
        addObservable(NetWork.getApi().publishDynamic(form(fields)), callBack.getNetWorkSubscriber());
    }

    public static void addComment(long circleId, String content, NetWorkCallBack callBack) {
        Map<String, String> fields = CommonParams.commonParam();
        fields.put("circleId", String.valueOf(circleId));
        fields.put("content", content == null ? "" : content);
        addObservable(NetWork.getApi().addComment(form(fields)), callBack.getNetWorkSubscriber());
    }
}
