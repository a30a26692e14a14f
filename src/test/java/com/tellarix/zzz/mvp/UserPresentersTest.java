/*
 * Calls the user-info, freeze and say-hello presenters directly for a newly registered user and
 * records every callback to a single view object as text. The presenters answer asynchronously, so
 * the test waits on the size or content of told before it asserts the whole sequence. The
 * user-info calls report only success or failure. The freeze and say-hello calls also bracket
 * their result with begin and finish.
 */
package com.tellarix.zzz.mvp;

import static com.tellarix.zzz.UserSteps.*;
import static org.junit.Assert.assertEquals;

import com.miriria.base_self_innovate.model.vo.UserDetailResponse;
import com.miriria.base_self_innovate.util.AppConfigHolder;
import com.tellarix.zzz.TestApp;
import com.tellarix.zzz.mvp.freeze.FreezePresenter;
import com.tellarix.zzz.mvp.freeze.FreezeView;
import com.tellarix.zzz.mvp.getUserInfo.GetUserInfoPresenter;
import com.tellarix.zzz.mvp.getUserInfo.GetUserInfoView;
import com.tellarix.zzz.mvp.sayHello.SayHelloPresenter;
import com.tellarix.zzz.mvp.sayHello.SayHelloViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The user presenters as their callers use them, against the stand-in, each with what its view is told. */
@RunWith(RobolectricTestRunner.class)
public class UserPresentersTest {

    /** What a view was told, in order. */
    final List<String> told = new ArrayList<>();

    /**
     * One object serves all three view interfaces and appends a line per callback. User results
     * are written as the nick followed by the like state.
     */
    class Views implements GetUserInfoView, FreezeView, SayHelloViews {
        public void onBegin() { told.add("begin"); }
        public void onFinish() { told.add("finish"); }
        public void getUserInfoSuccess(UserDetailResponse r) { told.add(r.getUserVo().getNick() + " " + r.getLikeState()); }
        public void getUserInfoFailed(String message) { told.add("failed " + message); }
        public void getUserFreezeSucc(UserDetailResponse r) { told.add(r.getUserVo().getNick() + " " + r.getLikeState()); }
        public void getUserFreezeFailed(String message) { told.add("failed " + message); }
        public void sayHelloSuccess() { told.add("hello sent"); }
        public void sayHelloFailed(String message) { told.add("failed " + message); }
    }

    @Test
    public void userPresentersAnswerTheirViews() {
        newUser();
        long me = AppConfigHolder.getLoginData().getUserVo().getUserId();
        Views views = new Views();

        new GetUserInfoPresenter(views).getUserInfo(me, 10002L);
        TestApp.waitFor(() -> told.size() == 1);
        new GetUserInfoPresenter(views).getUserInfo(me, 99999L);
        TestApp.waitFor(() -> told.size() == 2);
        // User 10002 comes back with like state 0, since the new user follows nobody, and an
        // unknown id fails with the server's message.
        assertEquals(List.of("阿杰 0", "failed 用户不存在"), told);

        told.clear();
        // Following 10003 in the store first makes the freeze call report like state 1.
        store().users.get(me).follows.add(10003L);
        new FreezePresenter(views).getUser(me, 10003L);
        TestApp.waitFor(() -> told.contains("finish"));
        new FreezePresenter(views).getUser(me, 99999L);
        // The second finish lands at index 5, so waiting for lastIndexOf above 2 waits for the
        // second call to end.
        TestApp.waitFor(() -> told.lastIndexOf("finish") > 2);
        assertEquals(List.of("begin", "晴天 1", "finish", "begin", "failed 用户不存在", "finish"), told);

        told.clear();
        new SayHelloPresenter(views).sayHello();
        TestApp.waitFor(() -> told.contains("finish"));
        assertEquals(List.of("begin", "hello sent", "finish"), told);
        long[] greeting = store().greetings.get(store().greetings.size() - 1);
        // Each greeting is stored as a long array whose first element is the sender's id.
        assertEquals(me, greeting[0]);
        // With the login cleared, saying hello fails with the not-logged-in message, still between
        // begin and finish.
        AppConfigHolder.clear();
        told.clear();
        new SayHelloPresenter(views).sayHello();
        TestApp.waitFor(() -> told.contains("finish"));
        assertEquals(List.of("begin", "failed 请先登录", "finish"), told);
    }
}
