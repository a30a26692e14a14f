/*
 * Runs the Me tab's agreement rows, log out and account cancellation end to end, starting from an
 * SMS login. openMeTab fills the main and me fields, so each test calls it first. assertTextPage
 * then clicks a row and checks the TextActivity that opens. Log out and cancellation are each
 * checked by the move to the login screen, the cleared login state and the finishing main screen.
 * Cancellation is also checked in the server store and the local UserEntity table.
 */
package com.tellarix.zzz.fragment;

import static com.tellarix.zzz.UserSteps.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.app.base.util.UserIdHolder;
import com.google.gson.JsonObject;
import com.miriria.base_self_innovate.util.AppConfigHolder;
import com.miriria.module_login_register.activity.LoginActivity;
import com.miriria.module_login_register.activity.LoginActivityTest;
import com.miriria.module_login_register.activity.SexActivity;
import com.miriria.module_login_register.activity.TextActivity;
import com.mogu.li.R;
import com.tellarix.zzz.TestApp;
import com.tellarix.zzz.activity.MainActivity;
import com.tellarix.zzz.dialog.CancellationDlg;
import com.tellarix.zzz.greendaodb.UserEntityDao;
import com.tellarix.zzz.utils.DbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Me tab: agreement pages, log out, cancel the account. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    /**
     * Set by openMeTab and null until then, like me below.
     */
    private MainActivity main;
    private MyFragment me;

    @Test
    public void textPagesShowTheConfigTextsAndLogoutClearsTheLogin() {
        openMeTab("13800000002");
        // The tab must show the nick of seeded user 10002, the account behind this phone.
        assertEquals(TestApp.server.store().users.get(10002L).nick, me.othersName.getText().toString());
        JsonObject protocol = TestApp.server.store().config.getAsJsonObject("protocolVo");
        // Each row opens a TextActivity with a fixed title, and its web view is loaded with the
        // matching protocolVo text.
        assertTextPage(R.id.my_user_agreement, "用户协议", protocol.get("userProtocol").getAsString());
        assertTextPage(R.id.my_privacy_policy, "隐私政策", protocol.get("secrecyProtocol").getAsString());

        me.getView().findViewById(R.id.my_exit_login).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertFalse(AppConfigHolder.isLogin());
        // Logging out resets the held user id to zero as well as clearing the login flag.
        assertEquals(0L, UserIdHolder.getUserId());
        assertTrue(main.isFinishing());
    }

    @Test
    public void cancellationDeletesTheAccountAndItsRow() {
        openMeTab("13955500102");
        long id = AppConfigHolder.getLoginData().getUserVo().getUserId();
        me.getView().findViewById(R.id.my_logout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CancellationDlg);
        // The dialog's title comes from the article config's logout title.
        assertEquals(AppConfigHolder.getArticleVo().getLogoutTitle(), ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();

        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        // The account must be gone from the server store, and its row from the local database,
        // where the DAO count for that id is zero.
        assertFalse(TestApp.server.store().users.containsKey(id));
        assertEquals(0, DbManager.getDbManager().getDaoSession().getUserEntityDao().queryBuilder()
                .where(UserEntityDao.Properties.UserId.eq(id)).count());
        assertFalse(AppConfigHolder.isLogin());
        assertTrue(main.isFinishing());
    }

    /** Logs in by SMS (registering an unknown phone) and opens the Me tab of the main screen. */
    private void openMeTab(String phone) {
        Intent next = LoginActivityTest.smsLogin(LoginActivityTest.startApp(), phone);
        // A phone that leads to the sex screen is registered there by choosing male and
        // confirming, and that screen then starts the main screen.
        if (next.getComponent().getClassName().equals(SexActivity.class.getName())) {
            SexActivity sex = Robolectric.buildActivity(SexActivity.class, next).setup().get();
            sex.maleRb.performClick();
            sex.confirmTv.performClick();
            next = next();
        }
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The tabs are used only after the pager has its adapter.
        TestApp.waitFor(() -> main.viewPager.getAdapter() != null);
        main.tabs[2].performClick();
        // Idling the main looper runs the pending work from the tab click, so the Me fragment has
        // its view.
        shadowOf(Looper.getMainLooper()).idle();
        // Index 2 is the Me tab in both the tabs array and the fragments list.
        me = (MyFragment) main.fragments.get(2);
    }

    private void assertTextPage(int row, String title, String text) {
        me.getView().findViewById(row).performClick();
        TextActivity page = Robolectric.buildActivity(TextActivity.class, next()).setup().get();
        assertEquals(title, page.title.getText().toString());
        // The web view's last loadData content is compared, so the page must show the text through
        // loadData.
        assertEquals(text, shadowOf(page.webView).getLastLoadData().data);
    }
}
