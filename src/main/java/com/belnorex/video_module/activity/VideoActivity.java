/*
 * Shows a vertically paged feed of users, one item per screen, and loads it 20 at a time through
 * UserListPresenter, which answers through showUserList or showUserListError. onCreate sets up the
 * paging layout manager and sends the first request. setupAdapter runs on the first onResume and
 * again when the first page arrives, each time building a new adapter over the shared userList.
 * Later pages are requested from the adapter's load-more listener. The page and loadingMore
 * fields, shared between that listener and the callbacks, decide whether a result replaces the
 * list or is appended. Playback is paused in onPause and released in onDestroy.
 */
package com.belnorex.video_module.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import app.user.list.UserListPresenter;
import app.user.list.UserListView;
import com.miriria.base_self_innovate.util.AppConfigHolder;
import com.miriria.base_self_innovate.util.ToastUtils;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miriria.base_self_innovate.base_.BaseActivity;
import com.miriria.base_self_innovate.model.vo.UserVo;
import com.belnorex.video_module.R;
import com.belnorex.video_module.adapter.VideoAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path, so other modules can open the screen by path string.
 */
@Route(path = "/video_module/video_detail")
public class VideoActivity extends BaseActivity implements UserListView {

    /**
     * Backs the adapter built in setupAdapter; only first-load results are added here directly,
     * later pages go through adapter.addData.
     */
    public List<UserVo> userList = new ArrayList<>();
    /**
     * Starts at 1, is incremented before each load-more request and decremented when that request
     * fails.
     */
    public int page = 1;
    public RecyclerView recyclerView;
    public VideoAdapter adapter;
    /**
     * Set true by the first load-more and not cleared here, so from then on every response is
     * handled as an appended page.
     */
    public boolean loadingMore = false;
    public UserListPresenter presenter;

    /**
     * Linear layout manager that turns the list into a pager: the PagerSnapHelper snaps exactly
     * one child into place after each fling.
     */
    public class ViewPagerLayoutManager extends LinearLayoutManager {

        public PagerSnapHelper snapHelper;
        public RecyclerView recyclerView;

        public RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {

            }
        };

        public ViewPagerLayoutManager(Context context, int orientation) {
            super(context, orientation, false);
            initSnapHelper();
        }

        public final void initSnapHelper() {
            snapHelper = new PagerSnapHelper();
        }

        /**
         * The snap helper can only attach once the RecyclerView exists, so it is attached here;
         * the view is also kept so the child attach listener can be registered on it.
         */
        @Override
        public void onAttachedToWindow(RecyclerView view) {
            super.onAttachedToWindow(view);
            snapHelper.attachToRecyclerView(view);
            this.recyclerView = view;
            this.recyclerView.addOnChildAttachStateChangeListener(attachListener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        initView();
    }

    public void initView() {
        presenter = new UserListPresenter(this);
        recyclerView = findViewById(R.id.video_rlv);
        // Vertical orientation makes users swipe up and down between full-screen items.
        ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        init();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posts this activity itself on the default EventBus, so subscribers receive the
        // VideoActivity instance after back is pressed.
        EventBus.getDefault().post(this);
    }

    public final void init() {
        requestVideos();
    }

    public final void requestVideos() {
        // Asks for 20 users on the current page for the signed-in user id, in the presenter's
        // order (userId, pageNo, pageSize, locationStatus, orderType).
        presenter.loadUserList(AppConfigHolder.getInstance().getUserVo().getUserId(), page, 20, 0, 1);
    }

    @Override
    public void showUserList(List<UserVo> users) {

        // A null list stands for a response that could not be parsed, so load-more is ended rather
        // than retried.
        if (users == null) {
            ToastUtils.show(this, "数据解析错误");
            adapter.getLoadMoreModule().loadMoreEnd();
            return;
        }

        // First load: results go into userList and a fresh adapter is built over it.
        if (!loadingMore) {
            userList.addAll(users);
            setupAdapter();
        } else {
            // An empty later page means the server has no more, so the footer switches to its end
            // state.
            if (users.size() == 0) {
                Toast.makeText(this, "没有更多了", Toast.LENGTH_SHORT).show();
                adapter.getLoadMoreModule().loadMoreEnd();
                return;
            }
            adapter.addData(users);
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void showUserListError(String err) {
        // The message is shown; a failed later page is asked for again when the footer is tapped.
        ToastUtils.show(this, err);
        if (loadingMore) {
            // Rolls the page back so a retry asks for the same number: if page 2 fails, page
            // returns to 1 and the next onLoadMore raises it to 2 again.
            page--;
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void onBegin(){

    }

    @Override
    public void onFinish(){

    }

    public final void setupAdapter() {

        if (userList == null) {
            return;
        }

        // A new adapter replaces any earlier one, so its listeners and click ids are registered
        // again below.
        adapter = new VideoAdapter(userList);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request, because requestVideos reads the field.
                page++;
                loadingMore = true;
                VideoActivity.this.requestVideos();
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View v, int position) {
                // Looks the user up in the adapter's data by position, which also covers rows
                // added through addData.
                UserVo user = (UserVo) adapter.getData().get(position);
                // Opens the profile screen and passes the whole UserVo as a Serializable extra
                // under "UserVoEntity".
                router.build("/app/other_info").withSerializable("UserVoEntity",user).navigation();
            }
        });
        // Only taps on the user_rl view reach the child click listener above.
        adapter.addChildClickViewIds(R.id.user_rl);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Builds the adapter on the first resume only, so returning from a profile keeps the
        // feed's position and paging.
        if (adapter == null) {
            setupAdapter();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses whichever Jzvd player is active while the screen is hidden.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every Jzvd player when the activity is destroyed.
        Jzvd.releaseAllVideos();
    }

}
