/*
 * Logs in, then submits two numbers for the logged-in account through PhonePresenter and records
 * each view callback in arrival order. The first number is expected to be refused and the second
 * accepted and stored on that user in the server's store. The finally block puts back
 * VipActivityTest.PHONE so other tests see the usual number even when an assertion fails.
 */
package app.vip.phone;

import static org.junit.Assert.assertEquals;

import com.miriria.base_self_innovate.util.AppConfigHolder;
import com.miriria.module_vip.activity.VipActivityTest;
import com.tellarix.zzz.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Binding a phone number to the logged-in account against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PhonePresenterTest {

    @Test
    public void phoneBoundUnlessAnotherAccountHasIt() {
        VipActivityTest.logIn();
        long me = AppConfigHolder.getUserInfo().getUserVo().getUserId();
        // The list is filled from the view callbacks and read by the waits, so its order is the
        // order of the answers.
        List<String> answers = new ArrayList<>();
        PhonePresenter presenter = new PhonePresenter(new PhoneView() {
            @Override
            public void onPhoneInputSuccess() {
                answers.add("ok");
            }

            @Override
            public void onPhoneInputFail() {
                answers.add("fail");
            }
        });
        try {
            presenter.submitPhone(me, "13800000001");
            // Waiting for the first answer before the second submit keeps answers in submit order,
            // which the assertion on ["fail", "ok"] depends on.
            TestApp.waitFor(() -> answers.size() == 1);
            presenter.submitPhone(me, "13900000222");
            TestApp.waitFor(() -> answers.size() == 2);
            assertEquals(Arrays.asList("fail", "ok"), answers);
            assertEquals("13900000222", TestApp.server.store().users.get(me).phone);
        } finally {
            TestApp.server.store().users.get(me).phone = VipActivityTest.PHONE;
        }
    }
}
