/*
 * Runs the launch with the manifest's BaseApplication instead of TestApp, so no API address is
 * stored beforehand and the app must look it up. The first test starts the server on port 8080 and
 * waits for the agreement dialog and its text. It records what the screen shows, accepts the
 * agreement, and expects LoginActivity with nobody logged in. The second test starts no server and
 * expects a failure toast, an empty API address and no dialog.
 */
package com.tellarix.zzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miriria.base_self_innovate.base_.BaseApplication;
import com.miriria.base_self_innovate.util.AppConfigHolder;
import com.miriria.module_login_register.activity.LoginActivity;
import com.miriria.module_login_register.view.PPDialog;
import com.mogu.li.R;
import com.tellarix.zzz.activity.MainActivity;
import com.vd.video.net.UrlValueUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import server.StandInServer;

/**
 * The start as a user makes it on a fresh install: the manifest's application and launcher, the API address look-up
 * (the server stand-in on port 8080 of this machine), the agreement, then the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = BaseApplication.class)
public class LauncherTest {

    @Test
    public void launcherLooksUpTheAddressShowsAgreementThenLogin() throws Exception {
        // The look-up reaches this server only on port 8080, which the assertion on getApiUrl
        // confirms; stop in finally frees the port again.
        StandInServer server = StandInServer.start(8080);
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage("com.tellarix.zzz");
            assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
            MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
            // The dialog, the article info and the title text arrive at different times, so all
            // three are awaited before anything is checked.
            TestApp.waitFor(() -> main.ppDialog != null && AppConfigHolder.getArticleVo() != null
                    && main.ppDialog.titleTv.getText().length() > 0);
            assertEquals(server.baseUrl(), UrlValueUtils.getApiUrl());
            PPDialog dialog = main.ppDialog;
            assertTrue(dialog.isShowing());
            assertEquals("温馨提示", dialog.titleTv.getText().toString());
            // Drawing the screenshot relies on the native graphics mode set on the class.
            report(main, dialog.getWindow().getDecorView());

            dialog.confirmTv.performClick();
            // Accepting the agreement starts LoginActivity and finishes the launcher.
            TestApp.waitFor(main::isFinishing);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            assertFalse(AppConfigHolder.isLogin());
        } finally {
            server.stop();
        }
    }

    @Test
    public void lookupThatNeverAnswersIsToldToTheUser() {
        // Nothing listens for the look-up here, so it fails, and the app tells the user with a
        // toast.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(main.getString(R.string.api_lookup_failed), ShadowToast.getTextOfLatestToast());
        assertEquals("", UrlValueUtils.getApiUrl());
        assertNull(main.ppDialog);
    }

    /** What the first screen shows: its visible texts printed, and a screenshot in target/start.png. */
    private static void report(Activity activity, View dialog) throws Exception {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        collect(dialog, texts);
        System.out.println("First screen shows:" + texts);
        View root = dialog.getRootView();
        // The bitmap takes the size of the dialog window's root view; the file write needs the
        // target directory to exist.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", "start.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // An invisible view is skipped together with all its children, so hidden texts are not
        // reported.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Each non-empty text goes on its own indented line, in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
