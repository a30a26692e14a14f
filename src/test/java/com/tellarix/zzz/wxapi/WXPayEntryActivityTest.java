/*
 * Covers WeChat pay started from VipActivity in three steps that share one logged-in VIP screen
 * and the server's order store. With no WeChat package installed, the app refuses before any order
 * is made. With a package named like WeChat but signed differently, the order reaches the server
 * and only the SDK refuses. answer then replays WeChat responses into WXPayEntryActivity through
 * MMessageActV2, and the VIP screen's result text is checked after each.
 */
package com.tellarix.zzz.wxapi;

import static com.tellarix.zzz.UserSteps.click;
import static com.miriria.module_vip.activity.VipActivityTest.result;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.miriria.module_vip.R;
import com.miriria.module_vip.activity.VipActivity;
import com.miriria.module_vip.activity.VipActivityTest;
import com.tellarix.zzz.TestApp;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** WeChat pay from the VIP screen: the SDK's refusal without WeChat, and WeChat's answer reaching the screen. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Test
    public void weChatPayRefusedWithoutWeChatAndAnswerReachesVipScreen() {
        Application app = RuntimeEnvironment.getApplication();
        VipActivityTest.logIn();
        VipActivity vip = VipActivityTest.openVip();
        // Row 1 of the pay-way list selects WeChat. payIndex 1 here matches payType 1 on the order
        // checked later.
        click(VipActivityTest.row(vip.payWayRv, 1));
        assertEquals(1, vip.payIndex);
        // This order-count snapshot lets the later asserts tell whether a tap created an order: no
        // change on the first refusal, one more on the second.
        int orders = TestApp.server.store().orders.size();

        click(vip.findViewById(R.id.vip_pay));
        // The toast is polled for because the refusal arrives after the click returns.
        TestApp.waitFor(() -> "未安装微信客户端，无法支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(orders, TestApp.server.store().orders.size());

        // A package under WeChat's name but not WeChat: the order is placed, the WeChat SDK refuses it.
        PackageInfo notWeChat = new PackageInfo();
        notWeChat.packageName = "com.tencent.mm";
        // This signature is not WeChat's, so a package by that name exists while the SDK still
        // rejects it.
        notWeChat.signatures = new Signature[]{new Signature("0102")};
        shadowOf(app.getPackageManager()).installPackage(notWeChat);
        click(vip.findViewById(R.id.vip_pay));
        TestApp.waitFor(() -> "未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(orders + 1, TestApp.server.store().orders.size());
        assertEquals(1, VipActivityTest.lastOrder().payType);

        // WeChat's answers, sent to the entry screen the way the WeChat app sends them.
        SendAuth.Resp login = new SendAuth.Resp();
        login.errCode = 0;
        // Even a login response finishes the entry screen, and the VIP result stays at the
        // order-placed text.
        assertTrue(answer(app, login).isFinishing());
        assertEquals(vip.getString(R.string.vip_order_placed), result(vip));

        PayResp cancelled = new PayResp();
        // A user cancel must turn the VIP result into the failure text. That change arrives
        // asynchronously, hence the wait.
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        assertTrue(answer(app, cancelled).isFinishing());
        TestApp.waitFor(() -> "支付失败".equals(result(vip)));
    }

    static WXPayEntryActivity answer(Application app, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The SDK only accepts the message when this token key is present in the bundle.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=" + resp.openId;
        args.bundle = bundle;
        // send must report success. Robolectric records the start without launching, so the
        // started intent is taken from the shadow application and built into the activity here.
        assertTrue(MMessageActV2.send(app, args));
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
    }
}
