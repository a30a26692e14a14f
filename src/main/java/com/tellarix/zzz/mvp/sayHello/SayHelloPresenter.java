/*
 * Sends the greet request through NetWorkRequest.sayHello and reports to a SayHelloViews, passing
 * request start and end to onBegin and onFinish. Every delivered reply is logged and treated as
 * success without checking its code or data. Only the callback's onFail path reaches
 * sayHelloFailed. start and stop call the same view hooks directly.
 */
package com.tellarix.zzz.mvp.sayHello;

import com.miriria.base_self_innovate.base_.BasePresenter;
import com.miriria.base_self_innovate.util.JsonUtils;
import com.miriria.base_self_innovate.util.LogUtils;

import com.tellarix.zzz.network.NetWorkRequest;
import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;

public class SayHelloPresenter implements BasePresenter {

    public SayHelloViews sayHelloViews;

    public SayHelloPresenter(SayHelloViews sayHelloViews){
        this.sayHelloViews = sayHelloViews;
    }

    public void sayHello() {
        // The request body holds only the common parameters and the user info built in
        // NetWorkRequest; no caller input is sent.
        NetWorkRequest.sayHello(new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {
                sayHelloViews.onBegin();
            }

            @Override
            public void onEnd() {
                sayHelloViews.onFinish();
            }

            @Override
            public void onFail(NetWordResult netWordResult, String message) {
                LogUtils.info("sayHello  fail:" + JsonUtils.toJson(netWordResult));
                sayHelloViews.sayHelloFailed(message);
            }

            @Override
            public void onSuccess(NetWordResult netWordResult) {
                LogUtils.info("sayHello  success:" + JsonUtils.toJson(netWordResult));
                sayHelloViews.sayHelloSuccess();
            }
        }));
    }

    @Override
    public void start() {
        sayHelloViews.onBegin();
    }

    @Override
    public void stop() {
        sayHelloViews.onFinish();
    }
}
