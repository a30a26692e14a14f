/*
 * Drives the app's SMS login the way a user does, screen by screen, against the local server that
 * TestApp starts. startApp stores the agreement flag and follows the launcher to LoginActivity.
 * smsLogin fills in the phone and the code the server recorded, then returns the Intent of
 * whatever screen opens next. The test checks the empty-field refusals first, then a known phone
 * that lands on MainActivity. It then checks an unknown phone that passes through SexActivity and
 * leaves matching records on the server, in the prefs and in the local database.
 */
package com.miriria.module_login_register.activity;

import static com.tellarix.zzz.UserSteps.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.base.util.UserIdHolder;
import com.miriria.base_self_innovate.util.AppConfigHolder;
import com.miriria.base_self_innovate.util.PrefsHelper;
import com.tellarix.zzz.TestApp;
import com.tellarix.zzz.activity.MainActivity;
import com.tellarix.zzz.entity.UserEntity;
import com.tellarix.zzz.utils.DbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** SMS login and registration as a user makes them, from the app's start to the tabs. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void smsLoginOpensMainAndUnknownPhoneRegisters() {
        LoginActivity login = startApp();
        // With both fields empty the first refusal is for the phone; once the phone is set, the
        // next click is refused for the missing code.
        login.loginTv.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        login.phoneEt.setText("13800000003");
        login.loginTv.performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // This phone goes straight to MainActivity, so the server already has an account for it,
        // and 10003 is the id asserted for that account.
        assertEquals(MainActivity.class.getName(), smsLogin(login, "13800000003").getComponent().getClassName());
        assertEquals(10003L, AppConfigHolder.getLoginData().getUserVo().getUserId());
        assertTrue(login.isFinishing());

        // Routes back to the login screen; next() then waits for the Intent that ARouter started,
        // and the screen is built from it.
        ARouter.getInstance().build("/module_login_register/login").navigation(RuntimeEnvironment.getApplication());
        login = Robolectric.buildActivity(LoginActivity.class, next()).setup().get();
        Intent toSex = smsLogin(login, "13955500101");
        // An unknown phone is sent to SexActivity instead of MainActivity; confirming with no sex
        // chosen is refused until the female button is clicked.
        assertEquals(SexActivity.class.getName(), toSex.getComponent().getClassName());
        SexActivity sex = Robolectric.buildActivity(SexActivity.class, toSex).setup().get();
        sex.confirmTv.performClick();
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        sex.femaleRb.performClick();
        sex.confirmTv.performClick();
        Intent toMain = next();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        long id = AppConfigHolder.getLoginData().getUserVo().getUserId();
        assertEquals("13955500101", TestApp.server.store().users.get(id).phone);
        // The female choice is stored on the server as 2.
        assertEquals(2, TestApp.server.store().users.get(id).sex);
        assertEquals(id, UserIdHolder.getUserId());
        List<UserEntity> rows = DbManager.getDbManager().getDaoSession().getUserEntityDao().loadAll();
        // The local user table holds a single row, and it belongs to the account just made.
        assertEquals(1, rows.size());
        assertEquals(id, rows.get(0).getUserId());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // The adapter is set after work that finishes on other threads, so waitFor runs the looper
        // until it exists.
        TestApp.waitFor(() -> main.viewPager.getAdapter() != null);
        assertEquals(3, main.viewPager.getAdapter().getCount());
    }

    /** The app's start after the agreement was accepted once: the config loads, then the login screen opens. */
    public static LoginActivity startApp() {
        Application app = RuntimeEnvironment.getApplication();
        // With the agreement flag stored, the launch goes on to login without the agreement dialog
        // that LauncherTest sees on a fresh install.
        PrefsHelper.getInstance().putString(MainActivity.KEY_PP_AGREED, "1");
        Robolectric.buildActivity(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Intent next = next();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    /** Types the phone, gets the code, types the code the SMS brought and logs in; gives the screen that opens. */
    public static Intent smsLogin(LoginActivity login, String phone) {
        // Cleared so that the wait below cannot match the code-sent toast left by an earlier
        // login.
        ShadowToast.reset();
        login.phoneEt.setText(phone);
        login.getCodeTv.performClick();
        TestApp.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code is read from the server's record of the last SMS sent to this phone.
        login.codeEt.setText(TestApp.server.store().lastSmsCode(phone));
        login.loginTv.performClick();
        return next();
    }
}
