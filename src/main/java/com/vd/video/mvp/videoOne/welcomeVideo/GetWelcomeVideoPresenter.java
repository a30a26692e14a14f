/*
 * Loads the welcome-page video list through the shared video request and returns it to the
 * GetWelcomeVideoView passed in. getVideo subscribes a NetWorkCallBack to the request. Replies
 * with code 1000 are parsed into VideoListResponse items, and every other outcome reaches the view
 * as a message alone, on the main thread.
 */
package com.vd.video.mvp.videoOne.welcomeVideo;

import com.miriria.base_self_innovate.base_.BasePresenter;
import com.miriria.base_self_innovate.util.JsonUtils;

import com.miriria.base_self_innovate.model.vo.VideoListResponse;
import com.vd.video.entity.BaseResult;
import com.vd.video.net.NetWorkCallBack;
import com.vd.video.net.NetWorkRequest;

import java.util.List;

public class GetWelcomeVideoPresenter implements BasePresenter {

    public GetWelcomeVideoView getWelcomeVideoView;

    public GetWelcomeVideoPresenter(GetWelcomeVideoView getWelcomeVideoView) {
        this.getWelcomeVideoView = getWelcomeVideoView;
    }

    @Override
    public void start() {

    }

    /**
     * 获取欢迎页视频
     *
     * @param size 每页数量
     * @param page 页码
     */
    public void getVideo(int size, int page) {
        // The request runs on the IO scheduler, so getVideo returns at once and the view hears
        // back later through one of the two callbacks below.
        NetWorkRequest.getVideo(size, page, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                List<VideoListResponse> allVideoList = JsonUtils.parseList(baseResult.getResult(), VideoListResponse.class);
                getWelcomeVideoView.getWelcomeVideoSuccess(allVideoList);
            }

            @Override
            public void onFail(BaseResult result, String msg) {
                getWelcomeVideoView.getWelcomeVideoFailed(msg);
            }
        }));
    }

    @Override
    public void stop() {

    }
}
