/*
 * Pairs one VideoVo with one UserVo. Both start null, and the accessors only store and return the
 * references.
 */
package com.miriria.base_self_innovate.model.vo;

public class VideoListResponse {
    public VideoVo videoVo;
    public UserVo userVo;

    public void setUserVo(UserVo userVo) {
        this.userVo = userVo;
    }

    public void setVideoVo(VideoVo videoVo) {
        this.videoVo = videoVo;
    }

    public UserVo getUserVo() {
        return userVo;
    }

    public VideoVo getVideoVo() {
        return videoVo;
    }
}
