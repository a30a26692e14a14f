/*
 * Serializable user profile with id, nick, face, sex, age, constellation, sign, IM id, birth time,
 * VIP level and VIP end time. Each is a public field with a plain getter and setter, so nothing is
 * checked or derived on write.
 */
package com.miriria.base_self_innovate.model.vo;

import java.io.Serializable;

public class UserVo implements Serializable {
    /**
     * AppConfigHolder.isLogin treats a userId of 0 as not logged in. LoginActivity copies this id
     * into UserIdHolder after a successful login.
     */
    public long userId;
    public String nick;
    public String face;
    public int sex;
    /**
     * Age is stored on its own and is not computed from birth here, so the two can disagree if
     * only one of them is updated.
     */
    public int age;
    public String constellation;
    public String sign;
    public String imId;
    /**
     * Stored as a long with 0 as the default; nothing in this class reads it.
     */
    public long birth;
    public int vip;
    public long vipEndTime;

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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public long getBirth() {
        return birth;
    }

    public void setBirth(long birth) {
        this.birth = birth;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public long getVipEndTime() {
        return vipEndTime;
    }

    public void setVipEndTime(long vipEndTime) {
        this.vipEndTime = vipEndTime;
    }
}
