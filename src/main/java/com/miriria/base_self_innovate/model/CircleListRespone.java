/*
 * Groups a UserVo, a CircleVo, a TopicVo and a list of CircleResourceVo into one serializable
 * object. Each is read and written through its public field or the matching getter and setter,
 * with no checks, so any of them may be null.
 */
package com.miriria.base_self_innovate.model;

import com.miriria.base_self_innovate.model.vo.CircleResourceVo;
import com.miriria.base_self_innovate.model.vo.CircleVo;
import com.miriria.base_self_innovate.model.vo.UserVo;

import java.io.Serializable;
import java.util.List;

public class CircleListRespone implements Serializable {

    public UserVo userVo;
    public CircleVo circleVo;
    /**
     * TopicVo is not imported, so it resolves to the class of that name in this same package,
     * while the other three field types come from the vo package.
     */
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
