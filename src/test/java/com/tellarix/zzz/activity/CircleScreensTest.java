/*
 * Works the circle screens as a newly registered user. It opens the detail of seeded post 501 from
 * the feed, and the publish screen from the circle tab. Each action is checked both on screen and
 * in the server's store, whose posts, comments, reports and files the assertions read.
 */
package com.tellarix.zzz.activity;

import static com.tellarix.zzz.UserSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.miriria.base_self_innovate.util.AppConfigHolder;
import com.mogu.li.R;
import com.tellarix.zzz.TestApp;
import com.tellarix.zzz.fragment.ColumnFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import server.Store;

/** A post's detail opened from the circle feed, and publishing a post from the circle tab. */
@RunWith(RobolectricTestRunner.class)
public class CircleScreensTest {

    @Test
    public void postDetailLikesReportsAndComments() {
        ColumnFragment column = circleTab(newUser().get());
        long me = AppConfigHolder.getLoginData().getUserVo().getUserId();
        Store.Post post = store().posts.get(501L); // seeded, with a picture and two comments
        int row = 0;
        // Finds the feed row of post 501; if the post is absent, the loop runs past the end of the
        // list and throws.
        while (column.columnAdapter.getData().get(row).getCircleVo().getId() != 501L) {
            row++;
        }
        column.columnRlv.scrollToPosition(row);
        // The loop variable changes, so the lambda needs a final copy.
        final int position = row;
        TestApp.waitFor(() -> column.columnRlv.findViewHolderForAdapterPosition(position) != null);
        column.columnRlv.findViewHolderForAdapterPosition(position).itemView.performClick();
        CircleActivity detail = Robolectric.buildActivity(CircleActivity.class, next()).setup().get();
        // The post and its comments load separately, so both are awaited.
        TestApp.waitFor(() -> detail.circle != null && detail.commentAdapter.getData().size() > 0);
        assertEquals(post.content, detail.circleContent.getText().toString());
        assertEquals(View.VISIBLE, detail.circleImage.getVisibility());
        int comments = (int) store().comments.stream().filter(c -> c.circleId == 501L).count();
        assertEquals(comments, detail.commentAdapter.getData().size());
        // A condition that already holds still runs the looper once, so the comment rows are laid
        // out before they are counted.
        TestApp.waitFor(() -> true);
        assertTrue(detail.commentRlv.getChildCount() > 0); // the comments show below the post

        // Each tap toggles the like: the label changes, and the user's id is added to or removed
        // from the post's likers on the server.
        detail.circleLike.performClick();
        TestApp.waitFor(() -> detail.circleLike.getText().toString().startsWith("已赞"));
        assertTrue(post.laudedBy.contains(me));
        detail.circleLike.performClick();
        TestApp.waitFor(() -> detail.circleLike.getText().toString().startsWith("点赞"));
        assertTrue(!post.laudedBy.contains(me));

        detail.findViewById(R.id.circle_report).performClick();
        ListView reasons = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Choosing item 1 of the reason list stores reason 2 with that item's text; the joined
        // string compares user, post, reason and text at once.
        reasons.performItemClick(reasons.getAdapter().getView(1, null, reasons), 1, 1);
        TestApp.waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        Store.Report report = store().reports.get(store().reports.size() - 1);
        assertEquals(me + " 501 2 广告骚扰", report.userId + " " + report.circleId + " " + report.reason + " " + report.content);

        detail.findViewById(R.id.circle_comment).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        // Sending an empty comment is refused, and the input dialog stays open.
        input.findViewById(R.id.tv_send).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertTrue(input.isShowing());
        ((EditText) input.findViewById(R.id.edit)).setText("  真好看  ");
        // The padded text appears trimmed as the new last comment in the list.
        input.findViewById(R.id.tv_send).performClick();
        TestApp.waitFor(() -> detail.commentAdapter.getData().size() == comments + 1);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("真好看", detail.commentAdapter.getData().get(comments).getContent());
    }

    @Test
    public void publishRefusesWhatIsMissingThenPostsTextAndPicture() throws Exception {
        ColumnFragment column = circleTab(newUser().get());
        click(column.getView().findViewById(R.id.column_issue));
        IssueDynamicActivity issue = Robolectric.buildActivity(IssueDynamicActivity.class, next()).setup().get();
        // Publishing is refused first for the missing picture.
        click(issue.issueDynamic);
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());

        // With these permissions granted, the picture tap opens the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(issue.dynamicImage);
        Intent picker = next();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // A 16 by 16 PNG written to the cache directory is returned as the picker's result.
        File png = new File(issue.getCacheDir(), "sea.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(issue).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        // With a picture set, the next refusal is for the missing text.
        click(issue.issueDynamic);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        issue.dynamicContent.setText("第一次发动态");
        click(issue.issueDynamic);
        TestApp.waitFor(issue::isFinishing);
        assertEquals("审核中", ShadowToast.getTextOfLatestToast());
        Store store = store();
        // reduce keeps the last match in the map's iteration order.
        Store.Post post = store.posts.values().stream().filter(p -> "第一次发动态".equals(p.content)).reduce((a, b) -> b).get();
        assertEquals(AppConfigHolder.getLoginData().getUserVo().getUserId(), post.userId);
        // The file is looked up by the last path segment of the post's first resource URL, and its
        // stored length must equal the PNG's.
        String url = post.resources.get(0).get("url").getAsString();
        assertEquals(png.length(), store.files.get(url.substring(url.lastIndexOf('/') + 1)).bytes.length);
    }
}
