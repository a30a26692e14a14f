package com.tellarix.zzz;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.miriria.base_self_innovate.base_network.ApiConfig;
import com.miriria.base_self_innovate.util.PrefsHelper;
import com.miriria.module_login_register.R;
import com.miriria.module_login_register.activity.LoginActivity;
import com.miriria.module_login_register.activity.SexActivity;
import com.tellarix.zzz.activity.MainActivity;
import com.tellarix.zzz.fragment.ColumnFragment;
import com.tellarix.zzz.fragment.MyFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;

import server.Store;

/** Steps the profile and circle tests share: a login through the login screen against the stand-in, started screens. */
public final class UserSteps {

    /**
     * Counts the accounts made in this process, so two made in the same 10 ms still get different
     * phones.
     */
    private static int accounts;

    private UserSteps() {
    }

    public static Store store() {
        return TestApp.server.store();
    }

    /** A new account, registered as a user does (phone, code, sex); the main screen with its tabs. */
    public static ActivityController<MainActivity> newUser() {
        // 139 plus eight digits; for example 1700000000123 ms / 10 = 170000000012, plus 0, mod
        // 100000000 = 12, giving 13900000012.
        return login(String.format("139%08d", (System.currentTimeMillis() / 10 + accounts++) % 100_000_000L));
    }

    /** Logs in with the phone and the code the stand-in "sent"; registers the phone if it is unknown. */
    public static ActivityController<MainActivity> login(String phone) {
        // The agreement is marked accepted because the login screen is built directly, not through
        // the launcher.
        PrefsHelper.getInstance().putString(MainActivity.KEY_PP_AGREED, "1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.phoneEt.setText(phone);
        // Reset before the tap, so the wait sees this send's toast.
        ShadowToast.reset();
        login.getCodeTv.performClick();
        TestApp.waitFor(() -> login.getString(R.string.login_code_sent).equals(ShadowToast.getTextOfLatestToast()));
        login.codeEt.setText(store().lastSmsCode(phone));
        login.loginTv.performClick();
        Intent next = next();
        // Only an unknown phone goes to the sex screen; male is chosen to register it.
        if (SexActivity.class.getName().equals(next.getComponent().getClassName())) {
            SexActivity sex = Robolectric.buildActivity(SexActivity.class, next).setup().get();
            sex.maleRb.setChecked(true);
            sex.confirmTv.performClick();
            next = next();
        }
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        TestApp.waitFor(() -> main.get().viewPager.getAdapter() != null);
        return main;
    }

    /** The Me tab of the main screen, shown as a tap on its tab shows it. */
    public static MyFragment meTab(MainActivity main) {
        // Index 2 is the Me tab in both tabs and fragments.
        main.tabs[2].performClick();
        MyFragment my = (MyFragment) main.fragments.get(2);
        TestApp.waitFor(my::isResumed);
        return my;
    }

    /** The circle tab of the main screen, its feed loaded. */
    public static ColumnFragment circleTab(MainActivity main) {
        main.tabs[1].performClick();
        ColumnFragment column = (ColumnFragment) main.fragments.get(1);
        // Waits until the feed has rows, because the first page comes from a request.
        TestApp.waitFor(() -> column.isResumed() && column.columnAdapter.getData().size() > 0);
        return column;
    }

    /** A tap; the app's click handlers ignore a second tap in the same frame, so the frame is run. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Scrolls the list to its end, as a user does to load more. */
    public static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The condition already holds, so only the final idle runs, which sends the load-more
        // request.
        TestApp.waitFor(() -> true);
    }

    /** The next page fails to load (no network); a tap on the footer asks for it again. */
    public static void failThenRetry(RecyclerView list, BaseQuickAdapter<?, ?> adapter) {
        // The next page's request goes to a dead address; finally restores the real one even if
        // the wait times out.
        ApiConfig.setBaseUrl(unreachableUrl());
        try {
            scrollToEnd(list);
            TestApp.waitFor(() -> adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail);
        } finally {
            ApiConfig.setBaseUrl(TestApp.server.baseUrl());
        }
        // The footer is the adapter's last row; the retry goes to the restored address.
        list.findViewHolderForAdapterPosition(adapter.getItemCount() - 1).itemView.performClick();
    }

    /** An address on this machine where nothing listens: requests to it fail as with no network. */
    private static String unreachableUrl() {
        // The socket closes on return, so nothing listens on the port it was given.
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next screen the app started (ARouter starts them through a context). */
    public static Intent next() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // It peeks while waiting and takes the intent only afterwards, so the started screen is
        // removed from the queue just once.
        TestApp.waitFor(() -> app.peekNextStartedActivity() != null);
        return app.getNextStartedActivity();
    }
}
