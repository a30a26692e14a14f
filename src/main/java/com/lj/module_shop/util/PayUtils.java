/*
 * Starts a payment through one of two SDKs. aliPay runs the Alipay call on its own thread and
 * posts the outcome back through the caller's Handler. weChatPay registers the configured app id
 * with the WeChat API and then sends a prepared PayReq, stopping with a toast when WeChat is not
 * installed or the send fails.
 */
package com.lj.module_shop.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.miriria.base_self_innovate.util.AppConfigHolder;
import com.miriria.base_self_innovate.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Hands a placed shop order to the pay channel: Alipay answers on the handler (what 1, the result
 * map); WeChat answers through WXPayEntryActivity's pay event.
 */
public class PayUtils {

    public static void aliPay(final Activity activity, final Handler handler, final String orderInfo) {
        // payV2 blocks until the user finishes in the Alipay UI, so it runs on a fresh thread; the
        // Handler then delivers the result on the thread that owns its Looper.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // The receiver has to match what == 1 and cast obj back to Map<String, String> to
                // read the outcome.
                handler.sendMessage(msg);
            }
        }).start();
    }

    public static void weChatPay(Context context, PayReq req) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        // Registration with the app id from the shared config has to happen before sendReq is
        // used.
        api.registerApp(AppConfigHolder.getInstance().getConfigVo().getWechatAppId());
        if (!api.isWXAppInstalled()) {
            ToastUtils.show(context, "未安装微信客户端");
            return;
        }
        // A false return means the request was not handed to WeChat; the only feedback in that
        // case is the toast.
        if (!api.sendReq(req)) {
            ToastUtils.show(context, "微信支付调起失败");
        }
    }
}
