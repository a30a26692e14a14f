/*
 * Calls the login requests of NetWorkRequest directly through call, which hands back the result
 * its callback received, and checks each answer against the server's store. loginOf insists on
 * success, using the server's message as the failure text, and parses the data as a LoginResponse.
 */
package com.miriria.module_login_register.network;

import static com.miriria.base_self_innovate.base_network.NetworkBaseTest.call;
import static org.junit.Assert.assertEquals;

import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.model.LoginResponse;
import com.miriria.base_self_innovate.util.AppConfigHolder;
import com.miriria.base_self_innovate.util.JsonUtils;
import com.tellarix.zzz.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Store;

/** The login requests that no screen sends yet: each reaches the server and its answer reaches the callback. */
@RunWith(RobolectricTestRunner.class)
public class LoginRequestsTest {

    private static LoginResponse loginOf(NetWordResult result) {
        assertEquals(result.getMessage(), NetWordResult.SUCCESS, result.getCode());
        return JsonUtils.fromJson(result.getData(), LoginResponse.class);
    }

    @Test
    public void otherLoginRequestsReachTheServer() {
        assertEquals(10004L, loginOf(call(cb -> NetWorkRequest.userLoginQQ("QQ_OPENID_10004", cb))).getUserVo().getUserId());
        // An unknown open id is refused as not registered until userRegQQ registers it with sex 2;
        // a later login then gives the same id.
        assertEquals(Store.NOT_REGISTERED, call(cb -> NetWorkRequest.userLoginQQ("QQ_t1_new", cb)).getCode());
        LoginResponse qq = loginOf(call(cb -> NetWorkRequest.userRegQQ("QQ_t1_new", 2, cb)));
        assertEquals(2, qq.getUserVo().getSex());
        assertEquals(qq.getUserVo().getUserId(), loginOf(call(cb -> NetWorkRequest.userLoginQQ("QQ_t1_new", cb))).getUserVo().getUserId());

        LoginResponse oneTap = loginOf(call(cb -> NetWorkRequest.userLoginOauth("one-tap-t1", 1, cb)));
        assertEquals("one-tap-t1", TestApp.server.store().users.get(oneTap.getUserVo().getUserId()).oneTap);

        // Before setLoginData the auto-login is refused with BAD_TOKEN, and after it the same call
        // succeeds, so the request depends on the login data held in AppConfigHolder.
        assertEquals(Store.BAD_TOKEN, call(cb -> NetWorkRequest.autoLogin(oneTap.getUserVo().getUserId(), cb)).getCode());
        AppConfigHolder.setLoginData(oneTap);
        assertEquals(oneTap.getUserVo().getUserId(), loginOf(call(cb -> NetWorkRequest.autoLogin(oneTap.getUserVo().getUserId(), cb))).getUserVo().getUserId());
        assertEquals(NetWordResult.SUCCESS, call(NetWorkRequest::loginTokenVerify).getCode());
        assertEquals(NetWordResult.SUCCESS, call(NetWorkRequest::loginTokenSuccess).getCode());

        assertEquals(NetWordResult.SUCCESS, call(cb -> NetWorkRequest.codeGet("13955500103", cb)).getCode());
        // A code that differs from the one the server sent is refused; the recorded code is
        // accepted.
        assertEquals(Store.WRONG_CODE, call(cb -> NetWorkRequest.codeValid("13955500103", "000000x", cb)).getCode());
        String code = TestApp.server.store().lastSmsCode("13955500103");
        assertEquals(NetWordResult.SUCCESS, call(cb -> NetWorkRequest.codeValid("13955500103", code, cb)).getCode());
    }
}
