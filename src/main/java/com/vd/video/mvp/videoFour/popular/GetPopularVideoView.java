/*
 * Callbacks through which GetPopularVideoPresenter delivers a parsed popular list, or a failure
 * with its result and message.
 */
package com.vd.video.mvp.videoFour.popular;

import com.miriria.base_self_innovate.base_.BaseView;

import com.miriria.base_self_innovate.model.vo.VideoListResponse;
import com.vd.video.entity.BaseResult;

import java.util.List;

public interface GetPopularVideoView extends BaseView {
    void getPopularVideoSuccess(List<VideoListResponse> result);

    void getPopularVideoFailed(BaseResult result, String msg);

}
