/*
 * Checks the circle tab's two paged lists, the feed and the follows, by seeding extra rows into
 * the server's store. The tests scroll to load further pages and refresh back to the first. Pages
 * hold twenty items, so 45 seeded posts make the feed span three pages and 22 follows make two.
 * The seeded rows are removed in finally blocks, so later tests see the store without them.
 */
package com.tellarix.zzz.fragment;

import static com.tellarix.zzz.UserSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miriria.base_self_innovate.model.CircleListRespone;
import com.miriria.base_self_innovate.model.vo.UserVo;
import com.mogu.li.R;
import com.tellarix.zzz.TestApp;
import com.tellarix.zzz.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import server.Store;

/** The circle tab (ColumnFragment): the feed and the follows list, each with refresh and load more. */
@RunWith(RobolectricTestRunner.class)
public class ColumnFragmentTest {

    @Test
    public void feedPagesThroughRefreshAndLoadMore() {
        Store store = store();
        synchronized (store) { // 45 posts older than every other: the feed has three pages
            for (int i = 0; i < 45; i++) {
                Store.Post post = new Store.Post();
                post.id = 8000 + i;
                post.userId = 10006;
                post.content = "旧动态" + i;
                // Ids 8000-8044 and create times near 1,000,000 set these posts apart and sort
                // them oldest, so the post with id 8000 ends the feed.
                post.createTime = 1_000_000L + i;
                store.posts.put(post.id, post);
            }
        }
        try {
            ColumnFragment column = circleTab(newUser().get());
            BaseQuickAdapter<CircleListRespone, BaseViewHolder> feed = column.columnAdapter;
            // Only posts whose author exists in the store are counted, so the expected total
            // matches what the feed can show; here it is at least 45.
            int total = (int) store.posts.values().stream().filter(p -> store.users.containsKey(p.userId)).count();
            // The first page is twenty rows, and a total above 40 means a third page is needed.
            assertEquals(20, feed.getData().size());
            scrollToEnd(column.columnRlv);
            TestApp.waitFor(() -> feed.getData().size() == 40);
            failThenRetry(column.columnRlv, feed);
            TestApp.waitFor(() -> feed.getData().size() == total);
            List<Long> ids = feed.getData().stream().map(c -> c.getCircleVo().getId()).collect(Collectors.toList());
            // The count of distinct ids equals the total, which shows that no page was appended
            // twice after the failed load was retried.
            assertEquals(total, ids.stream().distinct().count());
            assertEquals(8000L, (long) ids.get(total - 1));
            scrollToEnd(column.columnRlv);
            // Past the last page, a further load shows the failure toast and leaves the list
            // unchanged.
            TestApp.waitFor(() -> "获取数据失败".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(total, feed.getData().size());

            // Refreshing drops the feed back to its first page of twenty.
            column.refresh1.beginRefreshing();
            TestApp.waitFor(() -> !column.refresh1.isRefreshing());
            assertEquals(20, feed.getData().size());

            // A row bound to a post with a picture, then reused for a text-only post, shows no picture.
            int withPicture = indexOf(feed.getData(), true);
            // The holder is created and bound directly, so the same row object can be bound to two
            // posts in turn.
            BaseViewHolder row = feed.onCreateViewHolder(column.columnRlv, feed.getItemViewType(withPicture));
            feed.onBindViewHolder(row, withPicture);
            assertEquals(View.VISIBLE, row.getView(R.id.dynamic_image).getVisibility());
            feed.onBindViewHolder(row, indexOf(feed.getData(), false));
            assertEquals(View.GONE, row.getView(R.id.dynamic_image).getVisibility());
        } finally {
            synchronized (store) {
                store.posts.keySet().removeIf(id -> id >= 8000 && id < 8045);
            }
        }
    }

    /**
     * Returns the index of the first post with or without pictures, judged by whether its resource
     * list is empty. It fails the test if the first page has no post of that kind.
     */
    static int indexOf(List<CircleListRespone> posts, boolean withPicture) {
        for (int i = 0; i < posts.size(); i++) {
            // isEmpty() != withPicture holds for a post with pictures when withPicture is true,
            // and for a text-only post when it is false.
            if (posts.get(i).getCircleResourceVos().isEmpty() != withPicture) {
                return i;
            }
        }
        throw new AssertionError("no such post on the first page");
    }

    @Test
    public void followsPageThroughAndOpenAProfile() {
        MainActivity main = newUser().get();
        Store store = store();
        Store.User me = store.users.get(com.miriria.base_self_innovate.util.AppConfigHolder.getLoginData().getUserVo().getUserId());
        synchronized (store) { // 22 users I follow: two pages
            for (int i = 0; i < 22; i++) {
                Store.User user = new Store.User();
                user.userId = 70000 + i;
                user.nick = "关注" + i;
                store.users.put(user.userId, user);
                // The follows are added to the logged-in user's own record, so that user's follows
                // list grows by 22.
                me.follows.add(user.userId);
            }
        }
        try {
            ColumnFragment column = circleTab(main);
            // Switching to the follows list and starting its refresh loads the first page of
            // twenty.
            column.columnFocus.performClick();
            column.refresh2.beginRefreshing();
            TestApp.waitFor(() -> column.focusAdapter.getData().size() == 20);
            failThenRetry(column.focusRlv, column.focusAdapter);
            TestApp.waitFor(() -> column.focusAdapter.getData().size() == 22);
            // Index 21 holding the last seeded name shows that the order of the follows is kept
            // across pages.
            assertEquals("关注21", column.focusAdapter.getData().get(21).getUserVo().getNick());
            scrollToEnd(column.focusRlv);
            // Once all 22 are loaded, load more is switched off and a further scroll adds nothing.
            TestApp.waitFor(() -> !column.focusAdapter.getLoadMoreModule().isEnableLoadMore());
            assertEquals(22, column.focusAdapter.getData().size());

            column.focusRlv.scrollToPosition(0);
            // A row view exists only after layout, so the test waits for the holder at position 0
            // before clicking it.
            TestApp.waitFor(() -> column.focusRlv.findViewHolderForAdapterPosition(0) != null);
            column.focusRlv.findViewHolderForAdapterPosition(0).itemView.performClick();
            // Tapping the row starts a screen with the user in the UserVoEntity extra.
            UserVo opened = (UserVo) next().getSerializableExtra("UserVoEntity");
            assertEquals("关注0", opened.getNick());
            assertFalse(column.refresh2.isRefreshing());
        } finally {
            synchronized (store) {
                store.users.keySet().removeIf(id -> id >= 70000 && id < 70022);
            }
        }
    }
}
