/*
 * Requests one page of videos through NetWorkRequest.getVideo and hands the outcome to the
 * GetVideoView it was built with. A failure passes the result and message straight through. A
 * success parses the payload with JsonUtils.parseList into VideoListResponse items before calling
 * the view.
 */
package com.vd.video.mvp.getVideo;

import com.miriria.base_self_innovate.base_.BasePresenter;
import com.miriria.base_self_innovate.util.JsonUtils;

import com.miriria.base_self_innovate.model.vo.VideoListResponse;
import com.vd.video.entity.BaseResult;
import com.vd.video.net.NetWorkCallBack;
import com.vd.video.net.NetWorkRequest;

import java.util.List;

public class GetVideoPresenter implements BasePresenter {

    public GetVideoView getVideoView;

    public GetVideoPresenter(GetVideoView getVideoView) {
        this.getVideoView = getVideoView;
    }

    public void getVideoList(int pageSize, int pageNum) {
        NetWorkRequest.getVideo(pageSize, pageNum, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onFail(BaseResult result, String msg) {
                getVideoView.getVideoFailed(result, msg);
            }

            @Override
            public void onSuccess(BaseResult result) {
                // getResult returns BaseResult's data field, the raw payload that is parsed here.
                List<VideoListResponse> videoList = JsonUtils.parseList(result.getResult(), VideoListResponse.class);
                getVideoView.getVideoSuccess(videoList);
            }
        }));

    }

    public void start() {

    }

    public void stop() {

    }
}
