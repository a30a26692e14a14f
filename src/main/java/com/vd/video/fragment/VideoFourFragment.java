/*
 * Shows two video lists on one screen: a horizontal choice row and a two-column popular grid, each
 * fed by its own presenter that reports back through the view callbacks. init sends one request
 * per list. Each success either builds that list's adapter when the first result arrives or
 * appends to the existing one. Only the popular grid registers a load-more listener, which pulls
 * the next page from the shared POPULAR_PAGE counter, and an empty first popular page falls back
 * to a few random-page retries. Tapping an item in either list opens the play screen through
 * ARouter.
 */
package com.vd.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.miriria.base_self_innovate.util.LogUtils;
import com.miriria.base_self_innovate.model.vo.VideoListResponse;
import com.vd.video.R;
import com.vd.video.adapter.VideoFourChoiceAdapter;
import com.vd.video.adapter.VideoOneAdapter;
import com.vd.video.databinding.FragmentVideoFourBinding;
import com.vd.video.entity.BaseResult;
import com.vd.video.mvp.videoFour.choice.GetChoiceVideoPresenter;
import com.vd.video.mvp.videoFour.choice.GetChoiceVideoView;
import com.vd.video.mvp.videoFour.popular.GetPopularVideoPresenter;
import com.vd.video.mvp.videoFour.popular.GetPopularVideoView;
import com.miriria.base_self_innovate.util.ScreenUtils;
import com.miriria.base_self_innovate.util.SpacesItemDecoration;

import java.util.List;
import java.util.Random;

public class VideoFourFragment extends Fragment implements GetChoiceVideoView, GetPopularVideoView, OnItemClickListener {
    public FragmentVideoFourBinding videoFourBinding;

    public VideoFourChoiceAdapter choiceAdapter;
    public VideoOneAdapter popularAdapter;

    public GetChoiceVideoPresenter getChoiceVideoPresenter;
    public GetPopularVideoPresenter getPopularVideoPresenter;
    public int TOP_PAGE = 1;
    /**
     * Next choice page to request; each call sends the current value and then increments it, so
     * the first request asks for page 9 and leaves 10.
     */
    public int CHOICE_PAGE = 9;
    /**
     * Next popular page, used the same way: the first request asks for page 16 and the first
     * load-more for 17, unless the random retry resets it.
     */
    public int POPULAR_PAGE = 16;
    public static final int VIDEO_SIZE = 10;
    /**
     * Retries taken after an empty first popular result; the check reads the value before
     * incrementing, so 0, 1 and 2 pass and a fourth empty result in a row is dropped.
     */
    public int popularRetries = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        videoFourBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_four, container, false);
        return videoFourBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so videoFourBinding is already set when the result callbacks
        // reach the list setup methods.
        init();
    }

    private void init() {
        getChoiceVideoPresenter = new GetChoiceVideoPresenter(this);
        getPopularVideoPresenter = new GetPopularVideoPresenter(this);

        // Both requests go out together and neither waits on the other, so either list may be
        // built first.
        getChoiceVideoPresenter.getChoiceVideo(VIDEO_SIZE, CHOICE_PAGE++);
        getPopularVideoPresenter.getPopularVideo(VIDEO_SIZE, POPULAR_PAGE++);
    }

    private void setChoiceVideo(List<VideoListResponse> result) {
        // No empty check here: the first result, even an empty list, creates the adapter, and
        // every later result is appended.
        if (choiceAdapter == null) {
            choiceAdapter = new VideoFourChoiceAdapter(R.layout.rcv_video_four_choice_item, result);
            videoFourBinding.rcvChoice.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            videoFourBinding.rcvChoice.addItemDecoration(new SpacesItemDecoration(ScreenUtils.dp2px(getContext(), 5), 0));
            videoFourBinding.rcvChoice.setAdapter(choiceAdapter);
            choiceAdapter.setOnItemClickListener(this);
        } else {
            choiceAdapter.addData(result);
            // Clears the load-more module's loading state after the new page is appended.
            choiceAdapter.getLoadMoreModule().loadMoreComplete();
            choiceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only non-empty results reach the adapter; a null or empty first page triggers a few retries
     * from a random page.
     */
    private void setPopularRCV(List<VideoListResponse> result) {
        if (null != result && result.size() > 0) {
            if (popularAdapter == null) {
                popularAdapter = new VideoOneAdapter(R.layout.rcv_video_four_popular_item, result);
                // Two columns, with 5dp spacing on both axes.
                videoFourBinding.rcvPopular.setLayoutManager(new GridLayoutManager(getContext(), 2));
                videoFourBinding.rcvPopular.addItemDecoration(new SpacesItemDecoration(ScreenUtils.dp2px(getContext(), 5),
                        ScreenUtils.dp2px(getContext(), 5)));
                videoFourBinding.rcvPopular.setAdapter(popularAdapter);
                popularAdapter.setOnItemClickListener(this);
                // Registered only when the adapter is first built, so one listener serves every
                // later page.
                popularAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        LogUtils.log("popularAdapter  :   loadMore");
                        // Sends the current POPULAR_PAGE and then advances it, so after the first
                        // request for 16 the pages run 17, 18 and so on.
                        getPopularVideoPresenter.getPopularVideo(VIDEO_SIZE, POPULAR_PAGE++);
                    }
                });
            } else {
                popularAdapter.addData(result);
                popularAdapter.getLoadMoreModule().loadMoreComplete();
                popularAdapter.notifyDataSetChanged();
            }
        } else if (popularAdapter != null) {
            // An empty page after the first one is the end of the grid.
            popularAdapter.getLoadMoreModule().loadMoreEnd();
        } else if (popularRetries++ < 3) {
            // Empty first popular result: pick a page in 1..9 and request it again, at most three
            // times; later load-more continues from the chosen page plus one.
            Random random = new Random();
            POPULAR_PAGE = random.nextInt(9) + 1;
            // Example: nextInt(9) returning 3 sets POPULAR_PAGE to 4, this call asks for page 4
            // and leaves the counter at 5 for the first load-more.
            getPopularVideoPresenter.getPopularVideo(VIDEO_SIZE, POPULAR_PAGE++);
        }
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {
    }

    @Override
    public void getChoiceSuccess(List<VideoListResponse> result) {
        setChoiceVideo(result);
    }

    @Override
    public void getChoiceFailed(BaseResult result, String msg) {
        // A failure before the row exists is dropped with no retry; once it exists, its load-more
        // is marked as ended.
        if (choiceAdapter != null) {
            choiceAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void getPopularVideoSuccess(List<VideoListResponse> result) {
        setPopularRCV(result);
    }

    @Override
    public void getPopularVideoFailed(BaseResult result, String msg) {
        // As with the choice list, a failure before the grid exists is dropped; afterwards the
        // grid's load-more is marked as ended.
        if (popularAdapter != null) {
            popularAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void onMessageShow(String msg) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // One listener serves both adapters; each holds VideoListResponse items, so the cast holds
        // and position indexes the tapped adapter's own data.
        VideoListResponse videoListResponse = (VideoListResponse) adapter.getData().get(position);
        // The route path and the extra keys videoUrl, videoImg and title have to match what the
        // play screen reads.
        ARouter.getInstance()
                .build("/video/play_video_activity")
                .withString("videoUrl", videoListResponse.getVideoVo().getVideoUrl())
                .withString("videoImg", videoListResponse.getVideoVo().getImageUrl())
                .withString("title", videoListResponse.getVideoVo().getTitle())
                .navigation();

    }
}
