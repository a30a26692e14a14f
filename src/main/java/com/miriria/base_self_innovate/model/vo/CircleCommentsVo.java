/*
 * Describes one comment on a circle: its id, owning circle id, text, type code, creation time in
 * two forms, and the two users involved, all held in public fields with plain accessors.
 */
package com.miriria.base_self_innovate.model.vo;

public class CircleCommentsVo {

    /**
     * An int while circleId is a long, so a comment id beyond the 32-bit signed range cannot be
     * stored here.
     */
    public int id;
    public long circleId; //圈子id
    public String content; // 回复内容
    public int commentsType; // 回复类型
    public long createTime; //创建时间
    /**
     * Kept apart from the numeric createTime. Setting one does not update the other, so a caller
     * that changes the time must set both.
     */
    public String createTimeStr; //创建时间
    public UserVo toUserVo;  // 被评论回复的人
    public UserVo userVo;  // 评论回复的人


    public long getCircleId() {
        return circleId;
    }

    public int getCommentsType() {
        return commentsType;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public int getId() {
        return id;
    }

    public UserVo getToUserVo() {
        return toUserVo;
    }

    public UserVo getUserVo() {
        return userVo;
    }

    public void setCircleId(long circleId) {
        this.circleId = circleId;
    }

    public void setCommentsType(int commentsType) {
        this.commentsType = commentsType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setToUserVo(UserVo toUserVo) {
        this.toUserVo = toUserVo;
    }

    public void setUserVo(UserVo userVo) {
        this.userVo = userVo;
    }
}
