/*
 * Signs up a new user and collects the ids of every other user in the server's store, in the map's
 * iteration order, which the feed's pages are compared against. It then opens VideoActivity from
 * the intent its route started and checks the first page and a failed-then-retried second page.
 * Next it taps the first row and checks the profile screen receives that user. Finally a pause and
 * resume must keep the same adapter. The expectations adapt to how many other users the store
 * holds.
 */
package com.belnorex.video_module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnorex.video_module.R;
import com.belnorex.video_module.adapter.VideoAdapter;
import com.lj.module_shop.activity.ShopTest;
import com.miriria.base_self_innovate.model.vo.UserVo;
import com.tellarix.zzz.TestApp;
import com.tellarix.zzz.UserSteps;
import com.tellarix.zzz.activity.OthersInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.Store;

/** The users' video feed opened by its route, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VideoFeedTest {

    @Test
    public void feedListsUsersLoadsNextPageAndTapOpensProfile() {
        long me = ShopTest.signUp();
        List<Long> others = new ArrayList<>();
        Store store = TestApp.server.store();
        // The users map is read under the store's lock, the same monitor other tests take on it.
        synchronized (store) {
            for (Store.User u : store.users.values()) {
                if (u.userId != me) {
                    others.add(u.userId);
                }
            }
        }
        ARouter.getInstance().build("/video_module/video_detail").navigation();
        // Under Robolectric navigation only records the start, so the intent is taken back and
        // setup() drives the activity through create, start and resume.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<VideoActivity> screen = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        VideoActivity feed = screen.get();
        TestApp.waitFor(() -> !feed.adapter.getData().isEmpty());
        // Page one holds at most 20 users: with 25 others it is the first 20, and with 12 it is
        // all 12.
        assertEquals(others.subList(0, Math.min(20, others.size())), ids(feed.adapter.getData()));

        // Scrolling to the end asks for page 2 of 20 users; when that fails (no network) the message shows and a
        // tap on the footer asks for page 2 again.
        ShadowToast.reset();
        UserSteps.failThenRetry(feed.recyclerView, feed.adapter);
        assertEquals(1, ShadowToast.shownToastCount());
        // With 25 others the retried page 2 appends the remaining 5 (subList up to min(40, 25));
        // with 20 or fewer a no-more toast appears and the list stays as it was. Either way page
        // ends at 2.
        if (others.size() > 20) {
            TestApp.waitFor(() -> feed.adapter.getData().size() > 20);
            assertEquals(others.subList(0, Math.min(40, others.size())), ids(feed.adapter.getData()));
        } else {
            TestApp.waitFor(() -> ShadowToast.showedToast("没有更多了"));
            assertEquals(others, ids(feed.adapter.getData()));
        }
        assertEquals(2, feed.page);

        feed.recyclerView.scrollToPosition(0);
        // scrollToPosition binds rows on a later layout pass, so the row's holder is waited for
        // before it is clicked.
        TestApp.waitFor(() -> feed.recyclerView.findViewHolderForAdapterPosition(0) != null);
        feed.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.user_rl).performClick();
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OthersInfoActivity.class.getName(), profile.getComponent().getClassName());
        // The profile screen gets the whole UserVo as a Serializable under "UserVoEntity", and
        // only its id is checked.
        UserVo shown = (UserVo) profile.getSerializableExtra("UserVoEntity");
        assertEquals((long) others.get(0), shown.getUserId());

        // Back from the profile, the feed keeps its adapter and so its place and pages.
        VideoAdapter shownAdapter = feed.adapter;
        // Pausing and resuming stands for leaving and returning; assertSame shows resume does not
        // build a new adapter, which would lose the loaded pages.
        screen.pause().resume();
        assertSame(shownAdapter, feed.adapter);
    }

    /**
     * Reduces users to their ids so whole pages can be compared with assertEquals.
     */
    private static List<Long> ids(List<UserVo> users) {
        List<Long> ids = new ArrayList<>();
        for (UserVo u : users) {
            ids.add(u.getUserId());
        }
        return ids;
    }
}
