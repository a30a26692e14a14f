/*
 * Starts the main screen from the package's launch intent on a first start. It waits for the
 * agreement dialog's refuse label to match the text served in the config's protocolVo, then taps
 * refuse. It checks that the activity finishes, that no other screen starts and that the agreed
 * flag is never stored.
 */
package com.tellarix.zzz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.miriria.base_self_innovate.util.PrefsHelper;
import com.tellarix.zzz.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** First start: refusing the agreement leaves the app. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void refusingTheAgreementLeavesTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        // The activity is built with the package's own launch intent, so it starts as a launcher
        // start would start it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // The refuse button shows the served text.
        TestApp.waitFor(() -> main.ppDialog.dismissTv.getText().toString()
                .equals(TestApp.server.store().config.getAsJsonObject("protocolVo").get("refuseButtonTitle").getAsString()));

        // Refusing must only close the app; the next assertions check that nothing else happened.
        main.ppDialog.dismissTv.performClick();
        TestApp.waitFor(main::isFinishing);
        assertNull(shadowOf(app).getNextStartedActivity());
        // An empty default here means the flag was never written, because any stored value would
        // differ from it.
        assertEquals("", PrefsHelper.getInstance().getString(MainActivity.KEY_PP_AGREED, ""));
    }
}
