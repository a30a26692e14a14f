/*
 * Starts an in-app payment from a server order response and reports the outcome on the EventBus as
 * a PayEventMessage. handlePayResult picks the channel from payType. Alipay runs on a worker
 * thread, and its result map comes back through the shared handler, which turns the result status
 * into a success or failure event. WeChat gets a request with extData attached and is handed to
 * the installed client. Any other type opens the web payment route. Callers go through
 * getInstance, so extData and the handler are shared by every payment.
 */
package app.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.miriria.base_self_innovate.util.PayEventMessage;
import com.miriria.base_self_innovate.util.AppConfigHolder;
import com.miriria.base_self_innovate.util.JsonUtils;
import com.miriria.base_self_innovate.util.LogUtils;
import com.miriria.base_self_innovate.util.ToastUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.miriria.base_self_innovate.base_.BaseActivity;
import com.miriria.base_self_innovate.base_.BaseApplication;
import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.model.WeChatPayModel;
import com.miriria.base_self_innovate.model.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class PayManager {
    /**
     * Created lazily by getInstance, which is synchronized so two threads asking at once get the
     * same object.
     */
    public static PayManager instance;

    /**
     * Copied into each WeChat request's extData when non-empty; set it to null or an empty string
     * to send requests without it.
     */
    public String extData="defaultPay";

    public static synchronized PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * Built with the singleton, so it is bound to the Looper of whichever thread first calls
     * getInstance; that thread must have a Looper or construction throws. Returning false lets the
     * Handler's own handleMessage run as well.
     */
    public final Handler handler=new Handler(msg -> {
        if (msg.what == 1) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            /**
             * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */
            LogUtils.log(payResult.toString());
            String resultInfo = payResult.getResult();// 同步返回需要验证的信息
            // Any status other than the two matched below, including null, falls into the failure
            // branch; 8000 also posts code -1, so listeners can tell it apart only by the message
            // text.
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                EventBus.getDefault().post(new PayEventMessage(0, "支付成功"));
            } else if (TextUtils.equals(resultStatus, "8000")) {//支付结果确认中
                EventBus.getDefault().post(new PayEventMessage(-1, "支付结果确认中"));
            } else {
                // 支付失败
                EventBus.getDefault().post(new PayEventMessage(-1, "支付失败"));
            }
        }
        return false;
    });


    /**
     * payType 0 expects data to be the Alipay order string and context to be a BaseActivity, since
     * the cast throws otherwise. 1 expects JSON for a WeChatPayModel. Any other value, e.g. 2,
     * treats data as the URL for the web payment route.
     */
    public void handlePayResult(Context context,NetWordResult result, int payType) {
        LogUtils.log("payType:" + payType + " result:" + JsonUtils.toJson(result));
        if (payType == 0) {
            // 0：支付宝
            getInstance().payByAlipay((BaseActivity) context, (String) result.getData());
        } else if (payType == 1) {
            // 1：微信
            WeChatPayModel weChatPayModel = JsonUtils.fromJson(result.getData(), WeChatPayModel.class);
            // A false result covers both a missing client and a request the client did not take,
            // and both show the same toast.
            boolean isSuc = getInstance().payByWeChat(context, weChatPayModel.getWeprepay());
            if (!isSuc) {
                ToastUtils.show(BaseApplication.getContext(), "未安装微信客户端");
            }
        } else {
            ARouter.getInstance().build("/vip/webpay")
                    .withString("ROUTER_PARAM_URL", result.getData().toString()).navigation();
        }
    }

    public  void payByAlipay(BaseActivity context, String payInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and the result map
        // is handed back through handler rather than posted from here.
        Runnable payRunnable = () -> {
            LogUtils.log("alipayRun");
            PayTask alipay = new PayTask(context);
            Map<String, String> result = alipay.payV2(payInfo, true);
            Message msg = new Message();
            // what=1 is the only message kind the handler callback acts on; other values are
            // ignored there.
            msg.what = 1;
            msg.obj = result;
            LogUtils.log("what:" + msg.what);
            LogUtils.log("obj:" + JsonUtils.toJson(msg.obj));
            handler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     */
    public boolean payByWeChat(Context context, PayReq request) {
        // Created without an app id; registerApp below supplies the configured id before any
        // request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);

        LogUtils.log("wxid:"+AppConfigHolder.getInstance().getConfigVo().getWechatAppId());

        api.registerApp(AppConfigHolder.getInstance().getConfigVo().getWechatAppId());
        if (!api.isWXAppInstalled()) {
            return false;
        }

        if (!TextUtils.isEmpty(extData)) {
            request.extData = extData;
        }
        LogUtils.log("wxPay");

        // sendReq is false when WeChat does not take the request; the caller then tells the user.
        return api.sendReq(request);
    }

}
