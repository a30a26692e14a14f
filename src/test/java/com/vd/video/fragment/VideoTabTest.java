/*
 * Runs the main screen's first tab, VideoFourFragment, and PlayVideoActivity against the test
 * server's Store. openTab signs up, records the agreement as accepted and builds MainActivity,
 * then returns its first fragment. Tests poll with TestApp.waitFor because the lists fill from
 * network replies. One test empties the store's videos to watch the popular list's retry counter
 * stop, then restores them. Another opens the player by its ARouter route and checks its data
 * source and state.
 */
package com.vd.video.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lj.module_shop.activity.ShopTest;
import com.miriria.base_self_innovate.model.vo.VideoListResponse;
import com.miriria.base_self_innovate.util.PrefsHelper;
import com.tellarix.zzz.TestApp;
import com.tellarix.zzz.activity.MainActivity;
import com.vd.video.activity.PlayVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.jzvd.Jzvd;
import server.Store;

/** The video tab of the main screen and the player it opens, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {

    @Test
    public void tabListsVideosLoadsMoreAndTapOpensPlayer() {
        VideoFourFragment tab = openTab();
        // Both adapters appear only after their first replies, so reading them earlier would
        // dereference null.
        TestApp.waitFor(() -> tab.choiceAdapter != null && tab.popularAdapter != null);
        assertFalse(tab.choiceAdapter.getData().isEmpty());
        int firstPage = tab.popularAdapter.getData().size();
        assertTrue(firstPage > 0);

        RecyclerView grid = tab.videoFourBinding.rcvPopular;
        // Scrolling to the last item triggers the load-more request, and the list must grow past
        // the first page's size.
        grid.scrollToPosition(tab.popularAdapter.getItemCount() - 1);
        TestApp.waitFor(() -> tab.popularAdapter.getData().size() > firstPage);
        assertTrue(tab.POPULAR_PAGE >= 18);

        grid.scrollToPosition(0);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // test waits until row 0 is back on screen before clicking it.
        TestApp.waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);
        VideoListResponse first = tab.popularAdapter.getData().get(0);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        // The player intent's three extras must carry the tapped item's video URL, image URL and
        // title.
        assertEquals(first.getVideoVo().getVideoUrl(), play.getStringExtra("videoUrl"));
        assertEquals(first.getVideoVo().getImageUrl(), play.getStringExtra("videoImg"));
        assertEquals(first.getVideoVo().getTitle(), play.getStringExtra("title"));
    }

    @Test
    public void emptyPopularPageEndsWithoutEndlessRetry() {
        Store store = TestApp.server.store();
        List<Store.Video> saved;
        // The store is read and changed under its own lock, as every access in these tests does.
        synchronized (store) {
            saved = new ArrayList<>(store.videos);
            store.videos.clear();
        }
        // The finally block puts the videos back even when an assert fails, so later tests using
        // the same Store still find data.
        try {
            VideoFourFragment tab = openTab();
            // The test waits for the counter to pass 3 and then requires exactly 4. A higher count
            // would mean retries kept going. With no videos, popularAdapter is never created.
            TestApp.waitFor(() -> tab.popularRetries > 3);
            TestApp.waitFor(() -> tab.choiceAdapter != null);
            assertEquals(4, tab.popularRetries);
            assertNull(tab.popularAdapter);
            assertTrue(tab.choiceAdapter.getData().isEmpty());
        } finally {
            synchronized (store) {
                store.videos.addAll(saved);
            }
        }
    }

    @Test
    public void playerPlaysTheUrlAndShowsTheTitle() {
        // The URL points at the test server's static file, so the player's data source can be
        // compared with it.
        String url = TestApp.server.baseUrl() + "/static/video/1.mp4";
        ARouter.getInstance().build("/video/play_video_activity").withString("videoUrl", url)
                .withString("videoImg", TestApp.server.baseUrl() + "/static/img/video-1.png")
                .withString("title", "海边日落").navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
        assertEquals("海边日落", player.tvTitle.getText().toString());
        assertEquals(url, player.player.jzDataSource.getCurrentUrl());
        // The player must be registered as Jzvd's current player and have left STATE_NORMAL,
        // showing that playback was started.
        assertEquals(player.player, Jzvd.CURRENT_JZVD);
        assertNotEquals(Jzvd.STATE_NORMAL, player.player.state);
    }

    /** Logged in, past the agreement, the main screen's first tab. */
    private static VideoFourFragment openTab() {
        ShopTest.signUp();
        // Storing "1" under KEY_PP_AGREED skips the agreement step, so the tab loads directly.
        PrefsHelper.getInstance().putString(MainActivity.KEY_PP_AGREED, "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragments list is filled after setup returns, so it is polled before indexing.
        TestApp.waitFor(() -> main.fragments != null);
        return (VideoFourFragment) main.fragments.get(0);
    }
}
