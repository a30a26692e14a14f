/*
 * Fetches one page of the video list and hands the parsed items to the GetTopVideoView given to
 * the constructor. getTopVideo sends the request through NetWorkRequest.getVideo, whose subscriber
 * delivers success or failure on the Android main thread.
 */
package com.vd.video.mvp.videoFour.top;

import com.miriria.base_self_innovate.base_.BasePresenter;
import com.miriria.base_self_innovate.util.JsonUtils;

import com.miriria.base_self_innovate.model.vo.VideoListResponse;
import com.vd.video.entity.BaseResult;
import com.vd.video.net.NetWorkCallBack;
import com.vd.video.net.NetWorkRequest;

import java.util.List;

public class GetTopVideoPresenter implements BasePresenter {

    public GetTopVideoView getTopVideoView;

    public GetTopVideoPresenter(GetTopVideoView getTopVideoView) {
        this.getTopVideoView = getTopVideoView;
    }

    @Override
    public void start() {

    }

    public void getTopVideo(final int pageSize,final int pageNum) {
        NetWorkRequest.getVideo(pageSize, pageNum, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                List<VideoListResponse> videoList = JsonUtils.parseList(baseResult.getResult(), VideoListResponse.class);
                getTopVideoView.getTopVideoSuccess(videoList);
            }

            @Override
            public void onFail(BaseResult baseResult, String msg) {
                // The BaseResult is passed on as well: it is null when the request failed in
                // transport, and it carries the server's reply when the server refused the
                // request.
                getTopVideoView.getTopVideoFailed(baseResult, msg);
            }
        }));
    }

    @Override
    public void stop() {

    }
}
