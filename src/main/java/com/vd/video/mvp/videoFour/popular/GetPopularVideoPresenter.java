/*
 * Fetches one page of videos for the popular grid and reports it to a GetPopularVideoView. It
 * keeps no paging state: the fragment passes pageNum from its own counter, including on load-more
 * and random retries. A failure forwards the result and message unchanged. A success parses the
 * data payload with JsonUtils.parseList.
 */
package com.vd.video.mvp.videoFour.popular;

import com.miriria.base_self_innovate.base_.BasePresenter;
import com.miriria.base_self_innovate.util.JsonUtils;

import com.miriria.base_self_innovate.model.vo.VideoListResponse;
import com.vd.video.entity.BaseResult;
import com.vd.video.net.NetWorkCallBack;
import com.vd.video.net.NetWorkRequest;

import java.util.List;

public class GetPopularVideoPresenter implements BasePresenter {

    public GetPopularVideoView getPopularVideoView;

    public GetPopularVideoPresenter(GetPopularVideoView getPopularVideoView) {
        this.getPopularVideoView = getPopularVideoView;
    }

    public void getPopularVideo(int pageSize, int pageNum) {
        NetWorkRequest.getVideo(pageSize, pageNum, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onFail(BaseResult result, String msg) {
                getPopularVideoView.getPopularVideoFailed(result, msg);
            }

            @Override
            public void onSuccess(BaseResult result) {
                // The parsed list goes to the view as is, and the fragment decides what an empty
                // list means.
                List<VideoListResponse> videoList = JsonUtils.parseList(result.getResult(), VideoListResponse.class);
                getPopularVideoView.getPopularVideoSuccess(videoList);
            }
        }));

    }

    public void start() {

    }

    public void stop() {

    }
}
