/*
 * Carries one message as plain fields: its own boxed id, the boxed msgId that ties it to a
 * conversation row, the sent and received texts, and a long timestamp.
 * MsgItemEntity.getMsgEntityList loads these objects through queryByMsgId with the conversation's
 * id, so changing msgId moves a message to another conversation.
 */
package com.tellarix.zzz.entity;

/**
 * A chat message kept locally (table MSG_ENTITY); msgId points to its conversation row (MsgItemEntity.id).
 */
public class MsgEntity {

    private Long id;
    private Long msgId;
    private String toUserMsg;
    private String recMsg;
    /**
     * A primitive, so an object built with the no-argument constructor holds 0 here.
     */
    private long lastTime;

    public MsgEntity(Long id, Long msgId, String toUserMsg, String recMsg, long lastTime) {
        this.id = id;
        this.msgId = msgId;
        this.toUserMsg = toUserMsg;
        this.recMsg = recMsg;
        this.lastTime = lastTime;
    }

    public MsgEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMsgId() {
        return this.msgId;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public String getToUserMsg() {
        return this.toUserMsg;
    }

    public void setToUserMsg(String toUserMsg) {
        this.toUserMsg = toUserMsg;
    }

    public String getRecMsg() {
        return this.recMsg;
    }

    public void setRecMsg(String recMsg) {
        this.recMsg = recMsg;
    }

    public long getLastTime() {
        return this.lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

}
