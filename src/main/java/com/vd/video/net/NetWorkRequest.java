/*
 * Builds and sends each API request. Most methods start from CommonParams, add their own fields as
 * strings, serialize the map to JSON, pass it through NetWorkStringUtil.requestString, and hand
 * the result to the matching NetWorkApi method on the shared BaseRetrofit instance. addObservable
 * then runs the call on the IO scheduler, delivers results on the Android main thread to the given
 * NetWorkCallBack's subscriber, and registers the subscription with RxUtils.
 */
package com.vd.video.net;

import com.miriria.base_self_innovate.util.JsonUtils;

import com.miriria.base_self_innovate.base_network.RxUtils;
import com.miriria.base_self_innovate.base_network.NetWorkStringUtil;
import com.vd.video.entity.BaseResult;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NetWorkRequest {

    /**
     * 添加开始结束线程
     */
    public static <M> void addObservable(Observable<M> observable,
                                          Subscriber<M> subscriber) {
        // subscribeOn moves the network work onto Schedulers.io. observeOn brings onNext and
        // onError back to the main thread, so callbacks can update views. The returned
        // Subscription is handed to RxUtils.
        RxUtils.getInstance().addSubscription(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }

    /**
     * 检验
     */
    public static void check(NetWorkCallBack callBack) {
        // check sends only the common parameters, with nothing added.
        String req = NetWorkStringUtil.requestString(JsonUtils.toJson(CommonParams.commonParams()));
        Observable<BaseResult> observable = BaseRetrofit.getInstance().getRetrofit().check(req);
        addObservable(observable, callBack.getNetWorkSubscriber());
    }

    /**
     * 获取圈子
     */
    public static void getCircle(int sex, int size, int resourceType, int page, NetWorkCallBack callBack) {
        Map<String, String> params = CommonParams.commonParams();
        // Numbers are turned into text with + "" because the parameter map holds only strings.
        params.put("sex", sex + "");
        params.put("size", size + "");
        params.put("page", page + "");
        params.put("resourceType", resourceType + "");
        String req = NetWorkStringUtil.requestString(JsonUtils.toJson(params));
        Observable<BaseResult> observable = BaseRetrofit.getInstance().getRetrofit().getCircle(req);
        addObservable(observable, callBack.getNetWorkSubscriber());
    }

    /**
     * 圈子评论
     */
    public static void getComment(int page, Long relationId, NetWorkCallBack callBack) {
        Map<String, String> params = CommonParams.commonParams();
        params.put("page", page + "");
        // relationId is a boxed Long, so a null value becomes the text null through string
        // concatenation.
        params.put("relationId", relationId + "");
        String req = NetWorkStringUtil.requestString(JsonUtils.toJson(params));
        Observable<BaseResult> observable = BaseRetrofit.getInstance().getRetrofit().getComment(req);
        addObservable(observable, callBack.getNetWorkSubscriber());
    }


    /**
     * 用户数据上传
     */
    public static void getLoadData(String packName,String versionName,String appChannel,String name,String uniqueId, NetWorkCallBack callBack) {
        // Unlike the other requests, this map does not start from CommonParams. The caller
        // supplies the package, version and channel, and os is set to 1 here.
        Map<String, String> params = new HashMap<>();
        params.put("packName", packName);
        params.put("appVersion", versionName);
        params.put("appChannel", appChannel);
        params.put("mingcheng", name);
        params.put("os", "1");
        // The field is left out when uniqueId is null or empty.
        if(uniqueId != null && !uniqueId.equals("")){
            params.put("uniqueId", uniqueId + "");
        }

        String req = NetWorkStringUtil.requestString(JsonUtils.toJson(params));
        Observable<BaseResult> observable = BaseRetrofit.getInstance().getRetrofit().getLoadData(req);
        addObservable(observable, callBack.getNetWorkSubscriber());
    }


    /**
     * 获取运动视频列表
     */
    public static void getSportVideoList(Long relationId, int page, int size, NetWorkCallBack callBack) {
        Map<String, String> params = CommonParams.commonParams();
        // type is fixed at 1 here, as it is in getSportVideoTypeList.
        params.put("type", "1");
        params.put("relationId", relationId + "");
        params.put("page", page + "");
        params.put("size", size + "");
        String req = NetWorkStringUtil.requestString(JsonUtils.toJson(params));
        Observable<BaseResult> observable = BaseRetrofit.getInstance().getRetrofit().getSportVideoList(req);
        addObservable(observable, callBack.getNetWorkSubscriber());
    }

    /**
     * 获取运动类型列表
     */
    public static void getSportVideoTypeList(NetWorkCallBack callBack) {
        // The common parameters still go along with the two fixed fields below.
        Map<String, String> params = CommonParams.commonParams();
        params.put("type", "1");
        params.put("relationId", "0");
        String req = NetWorkStringUtil.requestString(JsonUtils.toJson(params));
        Observable<BaseResult> observable = BaseRetrofit.getInstance().getRetrofit().getSportVideoType(req);
        addObservable(observable, callBack.getNetWorkSubscriber());
    }


    /**
     * 获取用户列表
     */
    public static void getUser(int size, int sex, NetWorkCallBack callBack) {
        Map<String, String> params = CommonParams.commonParams();
        params.put("size", size + "");
        params.put("sex", sex + "");
        // nextInt(20) yields 0 to 19, so the page ranges from 1 to 20. For example, a draw of 4
        // requests page 5.
        int page = new Random().nextInt(20) + 1;
        params.put("page", String.valueOf(page));
        String req = NetWorkStringUtil.requestString(JsonUtils.toJson(params));
        Observable<BaseResult> observable = BaseRetrofit.getInstance().getRetrofit().getUser(req);
        addObservable(observable, callBack.getNetWorkSubscriber());
    }

    /**
     * 获取视频列表
     */
    public static void getVideo(int size, int page, NetWorkCallBack callBack) {
        Map<String, String> params = CommonParams.commonParams();
        params.put("size", size + "");
        params.put("page", page + "");
        String req = NetWorkStringUtil.requestString(JsonUtils.toJson(params));
        // Unlike the other methods, getVideo wraps the encoded string in a form map under req, to
        // match the @FormUrlEncoded @FieldMap declaration in NetWorkApi.
        Map<String, String> formParams = new HashMap<>();
        formParams.put("req", req);
        Observable<BaseResult> observable = BaseRetrofit.getInstance().getRetrofit().getVideo(formParams);
        addObservable(observable, callBack.getNetWorkSubscriber());
    }
}
