/*
 * Groups a UserVo, a CircleVo, a TopicVo and a list of CircleResourceVo, all from this package,
 * into one serializable object read and written through public fields or plain accessors.
 */
package com.miriria.base_self_innovate.model.vo;

import java.io.Serializable;
import java.util.List;

/**
 * Shares its simple name and fields with the class in the parent model package, so code that uses
 * both must fully qualify one of them.
 */
public class CircleListRespone implements Serializable {

    public UserVo userVo;
    public CircleVo circleVo;
    public TopicVo topicVo;
    public List<CircleResourceVo> circleResourceVos;

    public List<CircleResourceVo> getCircleResourceVos() {
        return circleResourceVos;
    }

    public CircleVo getCircleVo() {
        return circleVo;
    }

    public TopicVo getTopicVo() {
        return topicVo;
    }

    public UserVo getUserVo() {
        return userVo;
    }

    public void setCircleResourceVos(List<CircleResourceVo> circleResourceVos) {
        this.circleResourceVos = circleResourceVos;
    }

    public void setCircleVo(CircleVo circleVo) {
        this.circleVo = circleVo;
    }

    public void setTopicVo(TopicVo topicVo) {
        this.topicVo = topicVo;
    }

    public void setUserVo(UserVo userVo) {
        this.userVo = userVo;
    }
}
