/*
 * Describes one circle: its ids, content, resource type, counts of likes and comments, creation
 * time, a laud flag, and a level with its description. Each count and the time also has a string
 * field, and the class keeps no link between the two in a pair, so any conversion happens outside
 * it. All members are public fields with plain getters and setters.
 */
package com.miriria.base_self_innovate.model.vo;

import java.io.Serializable;

public class CircleVo implements Serializable {

    /**
     * 圈子id
     */
    public long id;
    /**
     * 圈子内容
     */
    public String content;
    /**
     * 圈子类型
     */
    public int resourceType;
    /**
     * 点赞人数
     */
    public long likes;
    /**
     * 评论人数
     */
    public long comments;
    /**
     * 圈子创建者id
     */
    public long userId;
    /**
     * 创建时间
     */
    public long createTime;
    /**
     * Set independently of likes. For example, setLikes(1200) leaves likesStr unchanged, so both
     * must be written to stay consistent.
     */
    public String likesStr;
    public String commentsStr;
    /**
     * Paired with createTime in the same way, with no conversion in this class.
     */
    public String timeStr;
    public boolean hasLaud;
    /**
     * Boxed, so it reads null when unset, while the primitive counts read 0; unboxing a null level
     * throws NullPointerException.
     */
    public Integer circleLevel;
    /**
     * 圈子等级描述
     */
    public String circleLevelDesc;

    public Integer getCircleLevel() {
        return circleLevel;
    }

    public String getCircleLevelDesc() {
        return circleLevelDesc;
    }

    public long getComments() {
        return comments;
    }

    public String getCommentsStr() {
        return commentsStr;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public long getLikes() {
        return likes;
    }

    public String getLikesStr() {
        return likesStr;
    }

    public int getResourceType() {
        return resourceType;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * JavaBean boolean getter, so the property is exposed as hasLaud.
     */
    public boolean isHasLaud() {
        return hasLaud;
    }

    public void setCircleLevel(Integer circleLevel) {
        this.circleLevel = circleLevel;
    }

    public void setCircleLevelDesc(String circleLevelDesc) {
        this.circleLevelDesc = circleLevelDesc;
    }

    public void setComments(long comments) {
        this.comments = comments;
    }

    public void setCommentsStr(String commentsStr) {
        this.commentsStr = commentsStr;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setHasLaud(boolean hasLaud) {
        this.hasLaud = hasLaud;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLikes(long likes) {
        this.likes = likes;
    }

    public void setLikesStr(String likesStr) {
        this.likesStr = likesStr;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
