/*
 * Sends the video-list request. getVideo adds size and page to the common parameter map,
 * serialises the map to JSON and passes it through NetWorkStringUtil.requestString. It then posts
 * the result as the single form field "req" through NetWorkApi. addObservable subscribes on the IO
 * scheduler, delivers results to the callback's subscriber on the Android main thread and
 * registers the subscription with RxUtils.
 */
package com.belnorex.video_module.network;

import com.miriria.base_self_innovate.util.JsonUtils;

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

    @SuppressWarnings("rawtypes")
    public static <M> void addObservable(Observable<M> observable, Subscriber<M> subscriber) {
        RxUtils.getInstance().addSubscription(
                observable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber)
        );
    }

    /**
     * 获取视频
     *
     * @param size  数量
     * @param page  页码
     * @param netWorkCallBack 回调
     */
    public static void getVideo(int size,int page,NetWorkCallBack netWorkCallBack) {
        Map<String, String> params = CommonParams.commonParam();
        // Numbers are sent as strings: size 20 and page 2 become "20" and "2".
        params.put("size",size+"");
        params.put("page",page+"");
        String req = NetWorkStringUtil.requestString(JsonUtils.toJson(params));
        Map<String, String> formParams = new HashMap<>();
        formParams.put("req", req);
        // Builds the observable from the cached API, so any base URL change takes effect here.
        addObservable(NetWork.getApi().getVideo(formParams), netWorkCallBack.getNetWorkSubscriber());
    }

}
