/*
 * Adapts an RxJava Subscriber to a four-method callback. onStart triggers onBegin, and each
 * emitted result is routed to onSuccess or onFail. An error becomes onFail with code -1 and a
 * readable message, and both completion and error finish with onEnd. Every callback call is
 * wrapped in a try block, so an exception thrown by UI code is logged instead of reaching RxJava.
 */
package com.miriria.base_self_innovate.base_network;

import android.util.Log;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import rx.Subscriber;

public class NetWorkCallBack {

    public interface BaseCallBack {
        void onBegin();

        void onEnd();

        void onSuccess(NetWordResult result);

        void onFail(NetWordResult result, String message);
    }

    /**
     * May be null; every use below checks it first.
     */
    public final BaseCallBack callBack;

    public NetWorkCallBack(BaseCallBack callBack) {
        this.callBack = callBack;
    }

    public Subscriber<NetWordResult> getNetWorkSubscriber() {
        return netWorkSubscriber;
    }

    /**
     * The same Subscriber instance is returned on every getNetWorkSubscriber call, so a second
     * request through one NetWorkCallBack reuses it.
     */
    private final Subscriber<NetWordResult> netWorkSubscriber = new Subscriber<NetWordResult>() {
        @Override
        public void onStart() {
            try {
                if (callBack != null) {
                    callBack.onBegin();
                }
            } catch (Exception e) {
                Log.e("NetWorkCallBack", "onBegin", e);
            }
        }

        @Override
        public void onNext(NetWordResult result) {
            try {
                if (callBack == null) {
                    return;
                }
                if (result == null) {
                    String message = "返回结果为空";
                    callBack.onFail(new NetWordResult(-1, message), message);
                } else if (result.getCode() == NetWordResult.SUCCESS || result.getCode() == 0) {
                    callBack.onSuccess(result);
                } else {
                    callBack.onFail(result, result.getMessage());
                }
            } catch (Exception e) {
                Log.e("NetWorkCallBack", "onNext", e);
            }
        }

        @Override
        public void onError(Throwable e) {
            try {
                if (callBack != null) {
                    String message = errorMessage(e);
                    callBack.onFail(new NetWordResult(-1, message), message);
                }
            } catch (Exception ex) {
                Log.e("NetWorkCallBack", "onFail", ex);
            }
            // onError ends the stream without onCompleted, so onEnd is called here too; either way
            // of ending reaches onEnd once.
            end();
        }

        @Override
        public void onCompleted() {
            end();
        }

        private void end() {
            try {
                if (callBack != null) {
                    callBack.onEnd();
                }
            } catch (Exception e) {
                Log.e("NetWorkCallBack", "onEnd", e);
            }
        }
    };

    /**
     * Checks run from specific to general. SocketTimeoutException, ConnectException and
     * UnknownHostException are all IOExceptions, so they are tested before the plain IOException
     * case. An HTTP 500 yields the first message with (500) appended, and any non-IO, non-HTTP
     * throwable falls to the last message.
     */
    public static String errorMessage(Throwable e) {
        if (e instanceof HttpException) {
            return "网络错误(" + ((HttpException) e).code() + ")";
        }
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时";
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接失败";
        }
        if (e instanceof IOException) {
            return "网络异常";
        }
        return "数据解析错误";
    }
}
