package com.miriria.base_self_innovate.model.vo;

import java.io.Serializable;

public class OnlineUserVo implements Serializable {
    public long userId;
    public String nick;
    public String face;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }
}
