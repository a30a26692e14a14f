/*
 * Fetches one page of videos for the choice row and reports it to a GetChoiceVideoView. It keeps
 * no paging state: the caller passes pageNum, and the fragment advances its own counter. A failure
 * forwards the result and message unchanged. A success parses the data payload into
 * VideoListResponse items with JsonUtils.parseList.
 */
package com.vd.video.mvp.videoFour.choice;

import com.miriria.base_self_innovate.base_.BasePresenter;
import com.miriria.base_self_innovate.util.JsonUtils;

import com.miriria.base_self_innovate.model.vo.VideoListResponse;
import com.vd.video.entity.BaseResult;
import com.vd.video.net.NetWorkCallBack;
import com.vd.video.net.NetWorkRequest;

import java.util.List;

public class GetChoiceVideoPresenter implements BasePresenter {

    public GetChoiceVideoView getChoiceVideoView;

    public GetChoiceVideoPresenter(GetChoiceVideoView getChoiceVideoView) {
        this.getChoiceVideoView = getChoiceVideoView;
    }

    public void getChoiceVideo(int pageSize, int pageNum) {
        NetWorkRequest.getVideo(pageSize, pageNum, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onFail(BaseResult result, String msg) {
                getChoiceVideoView.getChoiceFailed(result, msg);
            }

            @Override
            public void onSuccess(BaseResult result) {
                // Parses the payload held in BaseResult's data field.
                List<VideoListResponse> videoList = JsonUtils.parseList(result.getResult(), VideoListResponse.class);
                getChoiceVideoView.getChoiceSuccess(videoList);
            }
        }));

    }

    public void start() {

    }

    public void stop() {

    }
}
