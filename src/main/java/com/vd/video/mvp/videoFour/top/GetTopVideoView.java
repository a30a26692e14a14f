/*
 * Callbacks the top-video presenter invokes on the main thread: the parsed list on success, or the
 * raw result and a message on failure.
 */
package com.vd.video.mvp.videoFour.top;

import com.miriria.base_self_innovate.base_.BaseView;

import com.miriria.base_self_innovate.model.vo.VideoListResponse;
import com.vd.video.entity.BaseResult;

import java.util.List;

public interface GetTopVideoView extends BaseView {

    void getTopVideoSuccess(List<VideoListResponse> topVideoList);

    void getTopVideoFailed(BaseResult result, String msg);

}
