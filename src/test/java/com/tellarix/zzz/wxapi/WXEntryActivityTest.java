/*
 * Drives WeChat sign-in inside Robolectric. fromWeChat builds an intent shaped like WeChat's
 * SendAuth reply, and WXEntryActivity is built from it. The test then follows each activity the
 * app starts through UserSteps.next. A code the server recognises leads straight to MainActivity
 * with a stored login. After AppConfigHolder.clear, an unknown code leads to SexActivity carrying
 * the WeChat union id, and confirming there creates the user and logs in. fromWeChat reads the app
 * id from AppConfigHolder's config, so it depends on what the set-up calls leave behind.
 */
package com.tellarix.zzz.wxapi;

import static com.tellarix.zzz.UserSteps.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.miriria.base_self_innovate.util.AppConfigHolder;
import com.miriria.module_login_register.activity.LoginActivityTest;
import com.miriria.module_login_register.activity.SexActivity;
import com.tellarix.zzz.TestApp;
import com.tellarix.zzz.activity.MainActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** WeChat login: WeChat's SendAuth answer arrives at WXEntryActivity as the WeChat app sends it. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void knownWeChatUserLogsInAndUnknownRegisters() {
        LoginActivityTest.startApp();
        StandInServer.startWeChat();
        StandInServer.trustInThisJvm();

        // The test expects "wx-code-registered" to resolve to an existing account, user 10001.
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat("wx-code-registered")).setup();
        Intent main = next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The login screen behind does not stay under the tabs.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(10001L, AppConfigHolder.getLoginData().getUserVo().getUserId());

        // Clearing the stored login starts the second answer from a logged-out state, so the first
        // login cannot mask the new-user path.
        AppConfigHolder.clear();
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat("wx-code-new")).setup();
        Intent toSex = next();
        assertEquals(SexActivity.class.getName(), toSex.getComponent().getClassName());
        // The union id travels as the "wechat" extra. After confirming, the test reads the server
        // store to see it bound to the created user.
        assertEquals("oWxUnion_new_1", toSex.getStringExtra("wechat"));
        SexActivity sex = Robolectric.buildActivity(SexActivity.class, toSex).setup().get();
        // Male is expected to be preselected, so confirming without touching the radio buttons is
        // enough.
        assertTrue(sex.maleRb.isChecked());
        sex.confirmTv.performClick();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        long id = AppConfigHolder.getLoginData().getUserVo().getUserId();
        // Checking the server's user record, not only client state, proves that registration
        // reached the server.
        assertEquals("oWxUnion_new_1", TestApp.server.store().users.get(id).wechat);
        assertTrue(AppConfigHolder.isLogin());
    }

    /** The intent the WeChat app starts with its login answer (the SDK checks the token key and checksum). */
    private static Intent fromWeChat(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 marks a granted authorization. toBundle then writes code, state and errCode
        // into the extras.
        resp.errCode = 0;
        resp.code = code;
        resp.state = "login";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // The checksum below is computed over this exact string, the SDK version and the package.
        // Any change to one of the three has to be mirrored in the checksum call.
        String content = "weixin://sendresp?appid=" + AppConfigHolder.getConfigResponse().getConfigVo().getWechatAppId();
        return new Intent().setClassName(RuntimeEnvironment.getApplication(), WXEntryActivity.class.getName())
                .putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH);
    }
}
