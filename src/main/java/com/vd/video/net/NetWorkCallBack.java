/*
 * Adapts an RxJava subscriber to a two-method callback. NetWorkRequest subscribes
 * netWorkSubscriber to a request, and the results are routed to the BaseCallBack given to the
 * constructor. A reply counts as success only when its code is 1000. Any other code, a null reply
 * or a request error ends in onFail.
 */
package com.vd.video.net;

import com.vd.video.entity.BaseResult;
import com.vd.video.utils.RxExceptionUtil;

/**
 * 网络返回数据回调
 */
public class NetWorkCallBack {

    public interface BaseCallBack {
        void onSuccess(BaseResult baseResult);

        void onFail(BaseResult baseResult, String errorMessage);
    }

    public BaseCallBack callBack = null;


    public NetWorkCallBack(BaseCallBack callBack) {
        this.callBack = callBack;
    }

    public NetWorkSubscriber getNetWorkSubscriber() {
        return netWorkSubscriber;
    }

    public NetWorkSubscriber netWorkSubscriber = new NetWorkSubscriber() {
        @Override
        public void onStart() {
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // Request errors carry no BaseResult, so onFail receives null together with a message
            // built by RxExceptionUtil.
            if (callBack != null)
                callBack.onFail(null, RxExceptionUtil.exceptionHandler(e));
        }

        @Override
        public void onNext(BaseResult baseResult) {
            try {
                if (callBack != null) {
                    if (baseResult == null) {
                        callBack.onFail(null, "返回结果为空");
                    } else {
                        if (baseResult.getCode() == 1000) {
                            callBack.onSuccess(baseResult);
                        } else {
                            callBack.onFail(baseResult, baseResult.getMessage());
                        }
                    }
                }
            } catch (Exception e) {
                // Exceptions thrown by the callback itself are printed here and do not propagate
                // to the subscriber's onError.
                e.printStackTrace();
            }
        }
    };
}
