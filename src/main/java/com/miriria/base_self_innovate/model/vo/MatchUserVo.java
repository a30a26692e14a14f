/*
 * Holds a boxed sex code, a topic string and a primitive user id for one user, with plain
 * accessors.
 */
package com.miriria.base_self_innovate.model.vo;

public class MatchUserVo {

    /**
     * 用户性别
     */
    public Byte sex;
    /**
     * 用户话题类型
     */
    public String topic;
    /**
     * 用户id
     */
    public long userId;

    /**
     * Returns null when sex was never set; unboxing that into a byte throws NullPointerException.
     */
    public Byte getSex() {
        return sex;
    }

    public String getTopic() {
        return topic;
    }

    public long getUserId() {
        return userId;
    }

    public void setSex(Byte sex) {
        this.sex = sex;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
