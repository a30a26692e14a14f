/*
 * Logs in or registers through the shared steps and opens the Me tab. It checks what the tab shows
 * of the user and the VIP state, the contact dialog with its copy button, and the screens its
 * entries start. A second test turns the VIP entrance off in the served switchVo and restores it
 * in finally, so the change does not reach later tests.
 */
package com.tellarix.zzz.fragment;

import static com.tellarix.zzz.UserSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.miriria.module_vip.activity.VipActivity;
import com.mogu.li.R;
import com.tellarix.zzz.TestApp;
import com.tellarix.zzz.activity.EditUserInfoActivity;
import com.tellarix.zzz.activity.FeedBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.Period;

/** The Me tab (MyFragment) after a login: the user, the VIP state, contact us, and its entries. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @Test
    public void showsTheUserAndOpensItsEntries() {
        MyFragment my = meTab(login("13800000001").get()); // seeded 小林, born 1998-04-12, VIP
        assertEquals("小林", my.othersName.getText().toString());
        assertEquals("白羊座", my.othersConstellation.getText().toString());
        // The expected age is computed at run time from the seeded birth date, so it stays right
        // as the current date moves.
        assertEquals("" + Period.between(LocalDate.of(1998, 4, 12), LocalDate.now()).getYears(),
                my.othersAge.getText().toString());
        assertEquals("2030-01-01到期", my.vipTime.getText().toString()); // seeded VIP end
        assertEquals(View.VISIBLE, my.vipCenter.getVisibility());

        // The contact dialog shows the served complaint text. Copying it puts that text on the
        // clipboard, toasts and closes the dialog.
        my.getView().findViewById(R.id.callUs).performClick();
        Dialog connect = ShadowDialog.getLatestDialog();
        assertEquals("联系我们", ((TextView) connect.findViewById(com.lj.module_shop.R.id.tv_title)).getText().toString());
        String content = ((TextView) connect.findViewById(com.lj.module_shop.R.id.tv_content)).getText().toString();
        assertEquals(store().config.getAsJsonObject("configVo").get("complaintContent").getAsString(), content);
        connect.findViewById(com.lj.module_shop.R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) my.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(content, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertFalse(connect.isShowing());
        TestApp.waitFor(() -> true); // the click debouncer lets the next click through

        // (the agreement pages, log out and cancellation are MyFragmentTest's)
        View[] entries = {my.vipCenter, my.myEditInfo, my.myFeedback};
        // The two arrays pair each entry with the screen it must start, by index.
        Class<?>[] screens = {VipActivity.class, EditUserInfoActivity.class, FeedBackActivity.class};
        for (int i = 0; i < entries.length; i++) {
            entries[i].performClick();
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }
    }

    @Test
    public void vipEntryFollowsTheLoginSwitch() {
        // The switch is changed before the user is created, so the login's config carries the new
        // value.
        JsonObject switchVo = store().config.getAsJsonObject("switchVo");
        switchVo.addProperty("hasVipEntrance", false);
        try {
            MyFragment my = meTab(newUser().get());
            // With the entrance off, a new user sees no VIP row and the not-opened text.
            assertEquals(View.GONE, my.vipCenter.getVisibility());
            assertEquals("未开通", my.vipTime.getText().toString());
        } finally {
            // Restored to true in finally, so other tests keep the entrance.
            switchVo.addProperty("hasVipEntrance", true);
        }
    }
}
