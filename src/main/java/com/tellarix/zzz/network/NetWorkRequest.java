/*
 * Static helpers that turn caller arguments into form fields and start each call on
 * NetWork.getApi(). Most start from CommonParams.commonParam, add method-specific fields,
 * serialise the map to JSON, pass it through NetWorkStringUtil.requestString and post the result
 * as the single req field. Some also add userId and token from AppConfigHolder, or the
 * CommonParams.userInfo map. Every call goes through addObservable, which subscribes on the IO
 * scheduler, delivers on the Android main thread and registers the subscription with RxUtils, so
 * results reach the caller's NetWorkCallBack subscriber.
 */
package com.tellarix.zzz.network;

import com.miriria.base_self_innovate.util.AppConfigHolder;
import com.miriria.base_self_innovate.util.JsonUtils;
import com.miriria.base_self_innovate.util.LogUtils;

import com.miriria.base_self_innovate.base_network.CommonParams;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;
import com.miriria.base_self_innovate.base_network.NetWorkStringUtil;
import com.miriria.base_self_innovate.base_network.RxUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NetWorkRequest {
    public static final int TYPE_ALL = -1;
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VOICE = 2;
    public static final int TYPE_VIDEO = 3;


    /**
     * Subscribing here starts the request at once, when this method is called. Callbacks run on
     * the Android main thread, so presenters can update views directly from them.
     */
    public static <M> void  addObservable(Observable<M> observable, Subscriber<M> subscriber){
        rx.Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        RxUtils.getInstance().addSubscription(subscription);
    }

    /**
     * 加载配置信息
     * @param netWorkCallBack
     */
    public static void loadConfigData(Map<String, String> configParams, final NetWorkCallBack netWorkCallBack){
        LogUtils.info("configParam:" + configParams.toString());
        // configParams is serialised whole into req, and the CommonParams.userInfo entries are
        // added beside it afterwards. Because putAll runs last, a userInfo key named req would
        // replace the encoded payload.
        String req = NetWorkStringUtil.requestString(JsonUtils.toJson(configParams));
        Map<String, String> params = new HashMap<>();
        params.put("req",req);
        params.putAll(CommonParams.userInfo());
        addObservable(NetWork.getApi().loadConfigData(params), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * say HeiGiao
     */
    public static void sayHello(final NetWorkCallBack netWorkCallBack){
        // The payload is only the common parameters; user identity travels as separate fields from
        // userInfo.
        String req = NetWorkStringUtil.requestString(JsonUtils.toJson(CommonParams.commonParam()));
        Map<String, String> params = new HashMap<>();
        params.put("req",req);
        params.putAll(CommonParams.userInfo());
        addObservable(NetWork.getApi().sayHello(params), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * 匹配
     * @param netWorkCallBack
     */
    public  static void getMatchList(int page,
                                     NetWorkCallBack netWorkCallBack){
        // The map from commonParam is written to directly, so this relies on commonParam returning
        // a map this call may change. The request asks for one record per page with sex fixed at
        // 2. For example, page 3 yields size=1, page=3 and sex=2 inside req.
        Map<String, String> commonParam = CommonParams.commonParam();
        commonParam.put("size","1");
        commonParam.put("page",page+"");
        commonParam.put("sex","2");
        // Only req is sent here, with no userId or token, unlike getUserList, which posts to the
        // same endpoint.
        Map<String, String> matchParams = new HashMap<>();
        String req = NetWorkStringUtil.requestString(JsonUtils.toJson(commonParam));
        matchParams.put("req",req);
        addObservable(NetWork.getApi().getUserList(matchParams), netWorkCallBack.getNetWorkSubscriber());
    }


    /**
     * 视频
     * @param netWorkCallBack
     */
    public  static void getVideo(int size,int page,
                                     NetWorkCallBack netWorkCallBack){
        Map<String, String> commonParam = CommonParams.commonParam();
        commonParam.put("size",size + "");
        commonParam.put("page",page+"");
        String req = NetWorkStringUtil.requestString(JsonUtils.toJson(commonParam));
        Map<String, String> params = new HashMap<>();
        params.put("req",req);
        // getUserConfig and its nested user and token objects are read without null checks, so
        // this call needs a logged-in config in AppConfigHolder.
        params.put("userId", AppConfigHolder.getUserConfig().getUserVo().getUserId()+"");
        params.put("token", AppConfigHolder.getUserConfig().getUserTokenVo().getToken());
        addObservable(NetWork.getApi().getVideo(params), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * Uses the same endpoint and fields as getMatchList, but page is fixed at 1 and the caller
     * chooses size.
     */
    public  static void getChatRoomList(int size, NetWorkCallBack netWorkCallBack){
        Map<String, String> commonParam = CommonParams.commonParam();
        commonParam.put("size","" + size);
        commonParam.put("page","1");
        commonParam.put("sex","2");
        Map<String, String> matchParams = new HashMap<>();
        String req = NetWorkStringUtil.requestString(JsonUtils.toJson(commonParam));
        matchParams.put("req",req);
        addObservable(NetWork.getApi().getUserList(matchParams), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * 用户列表
     * @param netWorkCallBack
     */
    public  static void getUserList(Long userId, int sex, int pageSize,int pageIndex,
                                     NetWorkCallBack netWorkCallBack){
        Map<String, String> relationParams  = CommonParams.commonParam();
        // userId appears twice: as relationId inside req and as the plain userId field. The token
        // comes from the stored user config, not from an argument.
        relationParams.put("relationId",userId+"");
        relationParams.put("size",pageSize + "");
        relationParams.put("sex",sex+"");
        relationParams.put("page",pageIndex+"");
        String req = NetWorkStringUtil.requestString(JsonUtils.toJson(relationParams));
        Map<String, String> params = new HashMap<>();
        params.put("req",req);
        // A null userId gives the text null in both places.
        params.put("userId", userId +"");
        params.put("token", AppConfigHolder.getUserConfig().getUserTokenVo().getToken());
        addObservable(NetWork.getApi().getUserList(params), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * 获取用户资料
     * @param netWorkCallBack
     */
    public  static void getUserInfo(Long userId, Long toUserId,
                                     NetWorkCallBack netWorkCallBack){
        Map<String, String> userInfoParams = CommonParams.commonParam();
        // Both ids are encoded inside req, and userId is repeated outside it next to the stored
        // token. With ids 7 and 9, req encodes userId=7 and toUserId=9, and the form also carries
        // userId=7.
        userInfoParams.put("userId",userId+"");
        userInfoParams.put("toUserId",toUserId+"");
        String req = NetWorkStringUtil.requestString(JsonUtils.toJson(userInfoParams));
        Map<String, String> params = new HashMap<>();
        params.put("req",req);
        params.put("userId", userId +"");
        params.put("token", AppConfigHolder.getUserConfig().getUserTokenVo().getToken());
        addObservable(NetWork.getApi().getUser(params), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * 圈子列表
     * @param netWorkCallBack
     */
    public  static void getCircleList(int pageIndex,int pageSize,int sex,int resourceType,
                                     NetWorkCallBack netWorkCallBack){
        Map<String, String> commonParam = CommonParams.commonParam();
        commonParam.put("size",""+pageSize);
        commonParam.put("page",""+pageIndex);
        commonParam.put("resourceType",""+resourceType);
        // A sex of 0 leaves the field out; any other value, for example 1, is sent as sex=1.
        if (sex != 0) {
            commonParam.put("sex",sex + "");
        }

        LogUtils.info("circleParams:" + JsonUtils.toJson(commonParam));
        String req = NetWorkStringUtil.requestString(JsonUtils.toJson(commonParam));
        Map<String, String> params = new HashMap<>();
        params.put("req",req);
        addObservable(NetWork.getApi().getCircleList(params), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * 圈子评论列表
     * @param netWorkCallBack
     */
    public  static void getCircleCommentList(long relationId,
                                      NetWorkCallBack netWorkCallBack){
        // There is no paging argument: size is fixed at 50 and page at 1, and relationId is the
        // only caller input.
        Map<String, String> commonParam = CommonParams.commonParam();
        commonParam.put("relationId",""+relationId);
        commonParam.put("size","" + 50);
        commonParam.put("page","" + 1);
        Map<String, String> params = new HashMap<>();
        params.put("req",NetWorkStringUtil.requestString(JsonUtils.toJson(commonParam)));
        addObservable(NetWork.getApi().getCommentList(params), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * contact and content go inside req. The user id and token are read from AppConfigHolder,
     * which must hold a user config with both its user and token objects.
     */
    public static void feedback(String contact, String content,
                                         NetWorkCallBack netWorkCallBack){
        Map<String, String> baseParams = CommonParams.commonParam();
        baseParams.put("content",content);
        baseParams.put("contact",contact);
        String req = NetWorkStringUtil.requestString(JsonUtils.toJson(baseParams));

        Map<String, String> params = new HashMap<>();
        params.put("req",req);
        params.put("userId", AppConfigHolder.getUserConfig().getUserVo().getUserId() + "");
        params.put("token", AppConfigHolder.getUserConfig().getUserTokenVo().getToken());

        addObservable(NetWork.getApi().feedBack(params), netWorkCallBack.getNetWorkSubscriber());

    }

    public static void cancellation(NetWorkCallBack netWorkCallBack){
        // Sends only the common parameters plus the stored user id and token, so the same
        // AppConfigHolder preconditions as feedback apply.
        String req = NetWorkStringUtil.requestString(JsonUtils.toJson(CommonParams.commonParam()));
        Map<String, String> params = new HashMap<>();
        params.put("req",req);
        params.put("userId", AppConfigHolder.getUserConfig().getUserVo().getUserId() + "");
        params.put("token", AppConfigHolder.getUserConfig().getUserTokenVo().getToken());

        addObservable(NetWork.getApi().cancellation(params), netWorkCallBack.getNetWorkSubscriber());

    }

}
