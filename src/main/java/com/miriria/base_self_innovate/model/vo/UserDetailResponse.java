/*
 * Serializable pairing of one UserVo with an integer likeState. userVo is null and likeState is 0
 * until set.
 */
package com.miriria.base_self_innovate.model.vo;

import java.io.Serializable;

public class UserDetailResponse implements Serializable {
    public UserVo userVo;
    public int likeState;

    public UserVo getUserVo() {
        return userVo;
    }

    public void setUserVo(UserVo userVo) {
        this.userVo = userVo;
    }

    public int getLikeState() {
        return likeState;
    }

    public void setLikeState(int likeState) {
        this.likeState = likeState;
    }
}
