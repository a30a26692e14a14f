/*
 * Requests one page of videos from the same endpoint the other list presenters use and forwards
 * the outcome to the GetNewVideoView held in the public field. NetWorkCallBack decides success by
 * the server code, so onSuccess here only parses the result text into VideoListResponse items and
 * passes them on.
 */
package com.vd.video.mvp.videoOne.newVideo;

import com.miriria.base_self_innovate.base_.BasePresenter;
import com.miriria.base_self_innovate.util.JsonUtils;

import com.miriria.base_self_innovate.model.vo.VideoListResponse;
import com.vd.video.entity.BaseResult;
import com.vd.video.net.NetWorkCallBack;
import com.vd.video.net.NetWorkRequest;

import java.util.List;

public class GetNewVideoPresenter implements BasePresenter {

    public GetNewVideoView getNewVideoView;

    public GetNewVideoPresenter(GetNewVideoView getNewVideoView) {
        this.getNewVideoView = getNewVideoView;
    }

    @Override
    public void start() {

    }

    public void getVideo(int size, int page) {
        NetWorkRequest.getVideo(size, page, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                // size and page reach the server as the request fields of the same names, added to
                // the common parameters in NetWorkRequest.getVideo.
                List<VideoListResponse> allVideoList = JsonUtils.parseList(baseResult.getResult(), VideoListResponse.class);
                getNewVideoView.getNewVideoSuccess(allVideoList);
            }

            @Override
            public void onFail(BaseResult result, String msg) {
                getNewVideoView.getNewVideoFailed(msg);
            }
        }));
    }

    @Override
    public void stop() {

    }
}
