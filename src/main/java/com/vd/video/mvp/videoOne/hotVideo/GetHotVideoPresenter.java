/*
 * Loads one page of videos from the shared video endpoint and reports it to the GetHotVideoView
 * given to the constructor. getVideo builds the request through NetWorkRequest.getVideo. The
 * wrapped callback runs on the main thread: on success it parses the result into VideoListResponse
 * items, and on failure it forwards only the message.
 */
package com.vd.video.mvp.videoOne.hotVideo;

import com.miriria.base_self_innovate.base_.BasePresenter;
import com.miriria.base_self_innovate.util.JsonUtils;

import com.miriria.base_self_innovate.model.vo.VideoListResponse;
import com.vd.video.entity.BaseResult;
import com.vd.video.net.NetWorkCallBack;
import com.vd.video.net.NetWorkRequest;

import java.util.List;

public class GetHotVideoPresenter implements BasePresenter {

    public GetHotVideoView getHotVideoView;

    public GetHotVideoPresenter(GetHotVideoView getHotVideoView) {
        this.getHotVideoView = getHotVideoView;
    }

    @Override
    public void start() {

    }

    public void getVideo(int size, int page) {
        NetWorkRequest.getVideo(size, page, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                List<VideoListResponse> hotVideoList = JsonUtils.parseList(baseResult.getResult(), VideoListResponse.class);
                getHotVideoView.getHotVideoSuccess(hotVideoList);
            }

            @Override
            public void onFail(BaseResult result, String msg) {
                // Only the message reaches the view. The BaseResult, which is null for transport
                // errors, is not passed on.
                getHotVideoView.getHotVideoFailed(msg);
            }
        }));
    }

    @Override
    public void stop() {

    }
}
