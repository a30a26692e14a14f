/*
 * Callbacks through which GetVideoPresenter reports a parsed video list, or a failure with its
 * result and message.
 */
package com.vd.video.mvp.getVideo;

import com.miriria.base_self_innovate.base_.BaseView;

import com.miriria.base_self_innovate.model.vo.VideoListResponse;
import com.vd.video.entity.BaseResult;

import java.util.List;

public interface GetVideoView extends BaseView {
    void getVideoSuccess(List<VideoListResponse> result);
    void getVideoFailed(BaseResult result,String msg);

}
