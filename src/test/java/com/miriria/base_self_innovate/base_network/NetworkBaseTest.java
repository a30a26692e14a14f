/*
 * Checks the network layer from request to callback. UserInfoPresenter's view must see begin, then
 * the user or an error, then finish. CommonParams must carry the user id and token only once
 * AppConfigHolder holds a login. NetWorkStringUtil must encode request bodies and decode them
 * back. call blocks each request until its callback has stored a result, success or failure alike.
 */
package com.miriria.base_self_innovate.base_network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.miriria.base_self_innovate.base_network.request.NetWorkRequest;
import com.miriria.base_self_innovate.model.LoginResponse;
import com.miriria.base_self_innovate.model.vo.UserDetailResponse;
import com.miriria.base_self_innovate.util.AppConfigHolder;
import com.tellarix.zzz.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import app.user.info.UserInfoPresenter;
import app.user.info.UserInfoView;
import server.Store;

/** The network base: request -> server stand-in -> callback -> presenter's view. */
@RunWith(RobolectricTestRunner.class)
public class NetworkBaseTest {

    @Test
    public void requestAnswersReachThePresentersView() {
        // Every view callback appends here, so the list shows both which callbacks ran and in what
        // order.
        List<String> events = new ArrayList<>();
        UserInfoPresenter presenter = new UserInfoPresenter(new UserInfoView() {
            @Override public void onBegin() { events.add("begin"); }
            @Override public void onFinish() { events.add("finish"); }
            @Override public void showUserInfo(UserDetailResponse user) {
                events.add("user " + user.getUserVo().getUserId() + " " + user.getUserVo().getNick());
            }
            @Override public void showUserInfoError(String message) { events.add("error " + message); }
        });

        presenter.loadUserInfo(0, 10002);
        TestApp.waitFor(() -> events.contains("finish"));
        // The nick is read from the store rather than written out, so the check follows the seeded
        // data.
        assertEquals(List.of("begin", "user 10002 " + TestApp.server.store().users.get(10002L).nick, "finish"), events);

        events.clear();
        presenter.loadUserInfo(0, 99999);
        TestApp.waitFor(() -> events.contains("finish"));
        // An unknown user gets the same begin and finish bracketing, with the error in between
        // instead of the user.
        assertEquals(List.of("begin", "error 用户不存在", "finish"), events);
    }

    @Test
    public void userFieldsAreSentOnlyOnceLoggedIn() {
        // Before any login the user fields are empty, while the common fields such as os are
        // already sent.
        assertTrue(CommonParams.userInfo().isEmpty());
        assertEquals("1", CommonParams.commonParam().get("os"));
        NetWordResult refused = call(cb -> NetWorkRequest.follow(10001, 1, 1, 1, cb));
        // Without a login the server answers Store.BAD_TOKEN and a login message; call returns it
        // because onFail stores the result.
        assertEquals(Store.BAD_TOKEN, refused.getCode());
        assertEquals("请先登录", refused.getMessage());

        Store.User me = TestApp.server.store().users.get(10006L);
        // The same token is set on the store's user and in the login response, so the server
        // accepts what CommonParams sends.
        me.token = "t1-network-base";
        LoginResponse login = new LoginResponse();
        login.getUserVo().setUserId(10006);
        login.getUserTokenVo().setToken(me.token);
        AppConfigHolder.setLoginResponse(login);
        assertEquals("10006", CommonParams.userInfo().get("userId"));
        assertEquals(me.token, CommonParams.userInfo().get("token"));
        // A second argument of 1 adds 10001 to this user's follows and 0 removes it, each checked
        // right on the store's user.
        assertEquals(NetWordResult.SUCCESS, call(cb -> NetWorkRequest.follow(10001, 1, 1, 1, cb)).getCode());
        assertTrue(me.follows.contains(10001L));
        assertEquals(NetWordResult.SUCCESS, call(cb -> NetWorkRequest.follow(10001, 0, 1, 1, cb)).getCode());
        assertFalse(me.follows.contains(10001L));
    }

    @Test
    public void requestStringRoundTrip() {
        String json = "{\"phone\":\"13800000001\",\"nick\":\"小林\"}";
        // The encoded body no longer shows field names in plain text.
        String sent = NetWorkStringUtil.requestString(json);
        assertFalse(sent.contains("phone"));
        // Encoding the same JSON twice gives different text, so a sent body cannot be compared
        // with a fixed string.
        assertNotEquals(sent, NetWorkStringUtil.requestString(json));
        assertEquals(json, NetWorkStringUtil.responseString(sent));
        // responseString decodes an encoded body and passes plain JSON through unchanged.
        assertEquals(json, NetWorkStringUtil.responseString(json));
    }

    /** Runs one request and gives the result its callback received (success or failure). */
    public static NetWordResult call(Consumer<NetWorkCallBack> request) {
        // The one-element array is the slot either callback fills; waitFor polls it until set.
        NetWordResult[] got = new NetWordResult[1];
        request.accept(new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override public void onBegin() { }
            @Override public void onEnd() { }
            @Override public void onSuccess(NetWordResult result) { got[0] = result; }
            @Override public void onFail(NetWordResult result, String message) { got[0] = result; }
        }));
        TestApp.waitFor(() -> got[0] != null);
        return got[0];
    }
}
