/*
 * Callbacks the new-video presenter invokes on the main thread, with either the parsed list or an
 * error message.
 */
package com.vd.video.mvp.videoOne.newVideo;

import com.miriria.base_self_innovate.base_.BaseView;

import com.miriria.base_self_innovate.model.vo.VideoListResponse;

import java.util.List;

public interface GetNewVideoView extends BaseView {

    void getNewVideoSuccess(List<VideoListResponse> allVideoList);

    void getNewVideoFailed(String msg);
}
