package com.miriria.base_self_innovate.model;

import java.io.Serializable;

public class TopicVo implements Serializable {
    public long topicId;
    public String title;

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
