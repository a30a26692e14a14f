/*
 * Callbacks through which GetChoiceVideoPresenter delivers a parsed choice list, or a failure with
 * its result and message.
 */
package com.vd.video.mvp.videoFour.choice;

import com.miriria.base_self_innovate.base_.BaseView;

import com.miriria.base_self_innovate.model.vo.VideoListResponse;
import com.vd.video.entity.BaseResult;

import java.util.List;

public interface GetChoiceVideoView extends BaseView {
    void getChoiceSuccess(List<VideoListResponse> result);
    void getChoiceFailed(BaseResult result,String msg);

}
