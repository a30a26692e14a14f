/*
 * Drives three profile flows through the real screens, each starting from a freshly registered
 * user. The flows are editing the profile and seeing it on the Me tab, sending feedback, and
 * viewing another user's profile. Each screen is built from the intent the previous one started,
 * taken with next(), so the navigation is checked along the way. Results are checked both in the
 * widgets and in the server's store, which the tests read directly.
 */
package com.tellarix.zzz.activity;

import static com.tellarix.zzz.UserSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miriria.base_self_innovate.model.vo.UserVo;
import com.miriria.base_self_innovate.util.AppConfigHolder;
import com.miriria.base_self_innovate.util.JsonUtils;
import com.mogu.li.R;
import com.tellarix.zzz.TestApp;
import com.tellarix.zzz.dialog.InputDialog;
import com.tellarix.zzz.fragment.MyFragment;
import com.yy.chat.activity.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.time.Period;

import server.Store;

/** Edit profile, feedback and another user's profile, opened as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    /**
     * Opens the birth picker from the age row, sets the date and confirms it. The month is
     * zero-based as in DatePickerDialog, so (1990, 3, 5) gives 1990-04-05.
     */
    static void pickBirth(EditUserInfoActivity edit, int year, int month, int day) {
        click(edit.findViewById(R.id.ageRl));
        DatePickerDialog picker = edit.timePicker.getDialog();
        picker.updateDate(year, month, day);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void editedProfileIsSavedAndShownOnTheMeTab() throws Exception {
        ActivityController<MainActivity> main = newUser();
        MyFragment my = meTab(main.get());
        click(my.myEditInfo);
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class, next()).setup().get();

        click(edit.findViewById(R.id.nickRl));
        InputDialog input = (InputDialog) ShadowDialog.getLatestDialog();
        click(input.determine);
        // Confirming an empty field is refused with a toast, and the dialog stays open for another
        // try.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(input.isShowing());
        input.inputContent.setText("海边的风");
        click(input.determine);
        assertEquals("海边的风", edit.nick.getText().toString());

        String birthBefore = edit.birth.getText().toString();
        // A date ten years back is under eighteen, so the choice is rejected and the birth text
        // must stay as it was.
        pickBirth(edit, LocalDate.now().getYear() - 10, 0, 15);
        assertEquals("未满18岁哦,请重新选择", ShadowToast.getTextOfLatestToast());
        assertEquals(birthBefore, edit.birth.getText().toString());
        pickBirth(edit, 1990, 3, 5); // 1990-04-05, Aries
        assertEquals("1990-04-05", edit.birth.getText().toString());
        edit.edtSign.setText("慢慢来");

        // The storage permissions are granted first, so the next started activity after the avatar
        // click is the content picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(edit.findViewById(R.id.iconRl));
        Intent picker = next();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File png = new File(edit.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A picker's content Uri, without a file path behind it.
        Uri picked = Uri.parse("content://media/picker/0/face");
        // The content resolver serves the PNG's bytes for that Uri, and the picker's result is
        // then delivered to the edit screen as if the user had chosen the image.
        shadowOf(edit.getContentResolver()).registerInputStream(picked, new FileInputStream(png));
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));

        click(edit.findViewById(R.id.save));
        TestApp.waitFor(edit::isFinishing);
        assertEquals("已提交", ShadowToast.getTextOfLatestToast());
        Store.User saved = store().users.get(AppConfigHolder.getLoginData().getUserVo().getUserId());
        assertEquals("海边的风", saved.nick);
        assertEquals("慢慢来", saved.sign);
        // The saved face is a URL whose last path segment is the stored file's key. A byte count
        // equal to the picked PNG's length shows the image reached the store.
        assertEquals(png.length(), store().files.get(saved.face.substring(saved.face.lastIndexOf('/') + 1)).bytes.length);

        // Pausing and resuming the main screen makes the Me tab show the saved nick and the
        // constellation derived from the new birth date.
        main.pause().resume();
        assertEquals("海边的风", my.othersName.getText().toString());
        assertEquals("白羊座", my.othersConstellation.getText().toString());
        // The age is whole years since 1990-04-05, computed the same way here, so it is one less
        // on the day before the birthday than on the day itself.
        assertEquals("" + Period.between(LocalDate.of(1990, 4, 5), LocalDate.now()).getYears(), my.othersAge.getText().toString());
    }

    @Test
    public void feedbackRefusesEmptyFieldsAndClosesWhenSent() {
        MyFragment my = meTab(newUser().get());
        click(my.myFeedback);
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, next()).setup().get();
        // Each missing field is refused in turn, content first and then contact, and only the
        // third click sends.
        click(feedback.confirm);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        feedback.feedbackEdt.setText("视频加载有点慢");
        click(feedback.confirm);
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        feedback.feedbackCall.setText("wx_feedback");
        click(feedback.confirm);
        TestApp.waitFor(feedback::isFinishing);
        assertEquals("反馈成功，我们将跟进处理", ShadowToast.getTextOfLatestToast());
        // The newest feedback is the last one appended to the store's list.
        Store.Feedback sent = store().feedbacks.get(store().feedbacks.size() - 1);
        assertEquals("视频加载有点慢", sent.content);
        assertEquals("wx_feedback", sent.contact);
    }

    @Test
    public void otherUsersProfileFollowsAndOpensChat() {
        MainActivity main = newUser().get();
        long me = AppConfigHolder.getLoginData().getUserVo().getUserId();
        Store store = store();
        // The other user is taken from the store in its API form and round-tripped through JSON
        // into the app's UserVo.
        UserVo other = JsonUtils.fromJson(store.userVo(store.users.get(10006L)).toString(), UserVo.class);
        // Opened through the route path with the same UserVoEntity extra that the follows list's
        // row click puts in its intent.
        ARouter.getInstance().build("/app/other_info").withSerializable("UserVoEntity", other).navigation(main);
        OthersInfoActivity info = Robolectric.buildActivity(OthersInfoActivity.class, next()).setup().get();
        // The name is filled by an asynchronous load, so the test waits for non-empty text before
        // checking it.
        TestApp.waitFor(() -> info.othersName.getText().length() > 0);
        assertEquals("木子", info.othersName.getText().toString());
        assertEquals(other.getSign(), info.othersSign.getText().toString());
        assertFalse(info.isFollowed);

        // Each tap toggles the follow on the server; the test waits for isFollowed to flip before
        // it checks the store and the heart image.
        click(info.othersFocus);
        TestApp.waitFor(() -> info.isFollowed);
        assertTrue(store.users.get(me).follows.contains(10006L));
        // Drawables are compared by constant state, since each getDrawable call returns a new
        // object.
        assertEquals(drawable(info, R.mipmap.like_s), info.othersFocus.getBackground().getConstantState());
        click(info.othersFocus);
        TestApp.waitFor(() -> !info.isFollowed);
        assertFalse(store.users.get(me).follows.contains(10006L));
        assertEquals(drawable(info, R.mipmap.like_n), info.othersFocus.getBackground().getConstantState());

        click(info.findViewById(R.id.others_chat));
        Intent chat = next();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent carries the other user's id, name and IM id as extras.
        assertEquals(10006L, chat.getLongExtra("toUserId", 0));
        assertEquals("木子", chat.getStringExtra("toUserName"));
        assertEquals("im_10006", chat.getStringExtra("toUserImId"));

        // The chat's "more" opens the same full profile.
        click(Robolectric.buildActivity(ChatActivity.class, chat).setup().get().findViewById(com.yy.chat.R.id.more));
        // The chat's more button starts the profile screen again, and this new instance must load
        // the sign and age by itself.
        OthersInfoActivity fromChat = Robolectric.buildActivity(OthersInfoActivity.class, next()).setup().get();
        TestApp.waitFor(() -> fromChat.othersSign.getText().length() > 0);
        assertEquals(other.getSign(), fromChat.othersSign.getText().toString());
        assertEquals(other.getAge() + "岁", fromChat.othersAge.getText().toString());
    }

    /**
     * Returns the constant state of a resource drawable, for comparison with a view background's
     * state.
     */
    static Object drawable(Activity activity, int id) {
        return activity.getResources().getDrawable(id, null).getConstantState();
    }
}
