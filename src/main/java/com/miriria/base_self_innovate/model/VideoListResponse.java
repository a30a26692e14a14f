/*
 * Pairs a UserVo with a VideoVo in one object. Both are public fields with plain accessors, and
 * either may be null because the setters accept any value.
 */
package com.miriria.base_self_innovate.model;

import com.miriria.base_self_innovate.model.vo.UserVo;
import com.miriria.base_self_innovate.model.vo.VideoVo;

public class VideoListResponse {

    public UserVo userVo;
    public VideoVo videoVo;

    public UserVo getUserVo() {
        return userVo;
    }

    public VideoVo getVideoVo() {
        return videoVo;
    }

    public void setUserVo(UserVo userVo) {
        this.userVo = userVo;
    }

    public void setVideoVo(VideoVo videoVo) {
        this.videoVo = videoVo;
    }
}
