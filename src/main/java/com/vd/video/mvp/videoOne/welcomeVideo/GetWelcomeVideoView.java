/*
 * Callbacks the welcome-video presenter invokes on the main thread, with either the parsed list or
 * an error message.
 */
package com.vd.video.mvp.videoOne.welcomeVideo;

import com.miriria.base_self_innovate.base_.BaseView;

import com.miriria.base_self_innovate.model.vo.VideoListResponse;

import java.util.List;

public interface GetWelcomeVideoView extends BaseView {

    void getWelcomeVideoSuccess(List<VideoListResponse> allVideoList);

    void getWelcomeVideoFailed(String msg);

}
