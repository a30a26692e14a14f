/*
 * Receives WeChat Pay results and broadcasts them on the default EventBus as a PayEventMessage,
 * either 0 with a success text or -1 with a failure text, then closes itself.
 */
package com.tellarix.zzz.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.miriria.base_self_innovate.util.AppConfigHolder;
import com.miriria.base_self_innovate.util.LogUtils;
import com.miriria.base_self_innovate.util.PayEventMessage;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Unlike the login screen, the SDK object here is created without the signature-check
        // flag.
        wxApi = WXAPIFactory.createWXAPI(this, AppConfigHolder.getLoginData().getConfigVo().getWechatAppId());

        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest result intent before it is handled.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        LogUtils.log("onReq");
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a pay answer is a PayResp; any other answer just closes this screen.
        if (!(resp instanceof PayResp)) {
            finish();
            return;
        }
        PayResp payResp = (PayResp) resp;

        String token = payResp.extData;

        if (payResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Any nonzero errCode, including a user cancel, counts as failure; only 0 is reported
            // as success.
            if (payResp.errCode != 0) {
                EventBus.getDefault().post(new PayEventMessage(-1, "支付失败"));
            } else {
                EventBus.getDefault().post(new PayEventMessage(0, "支付成功"));
            }
            // The screen only closes here for a pay-type answer; a PayResp of another type leaves
            // it open.
            finish();
        }
    }
}
