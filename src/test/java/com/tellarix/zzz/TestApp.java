package com.tellarix.zzz;

import android.content.Context;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miriria.base_self_innovate.base_.BaseApplication;
import com.miriria.base_self_innovate.util.AppConfigHolder;
import com.tencent.imsdk.TIMManager;
import com.vd.video.net.UrlValueUtils;

import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * The app as a fresh process starts it in each test: the server stand-in runs on this machine and its address is the
 * stored API address that the start reads; state that a process would not keep is cleared.
 */
public class TestApp extends BaseApplication {

    public static StandInServer server;

    @Override
    public void onCreate() {
        // One server serves the whole process, so data one test changes stays for the next unless
        // it is put back.
        if (server == null) {
            server = StandInServer.start(0);
        }
        // commit rather than apply, so the address is written before super.onCreate reads it.
        getSharedPreferences(UrlValueUtils.API_URL_PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(UrlValueUtils.API_URL, server.baseUrl()).commit();
        // Cleared before the start so that no login from an earlier test survives.
        AppConfigHolder.clear();
        try {
            // ARouter starts once per process; here each test starts a new application object.
            Field hasInit = ARouter.class.getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            // hasInit is static, hence the null target.
            hasInit.setBoolean(null, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        TIMManager.getInstance().reset();
        super.onCreate();
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        // Ten seconds at most; each round runs 20 ms of looper time, then sleeps 10 ms so other
        // threads can answer.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs whatever the change in the condition posted.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
