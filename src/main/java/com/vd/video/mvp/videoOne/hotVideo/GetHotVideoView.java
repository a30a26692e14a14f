/*
 * Callbacks the hot-video presenter invokes on the main thread, with either the parsed list or an
 * error message.
 */
package com.vd.video.mvp.videoOne.hotVideo;

import com.miriria.base_self_innovate.base_.BaseView;

import com.miriria.base_self_innovate.model.vo.VideoListResponse;

import java.util.List;

public interface GetHotVideoView extends BaseView {

    void getHotVideoSuccess(List<VideoListResponse> hotVideoList);

    void getHotVideoFailed(String msg);
}
