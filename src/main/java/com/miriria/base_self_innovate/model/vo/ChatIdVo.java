/*
 * Pairs a numeric system id with a string chat id. Both are set by the constructor and can be
 * changed later through the setters.
 */
package com.miriria.base_self_innovate.model.vo;

public class ChatIdVo {

    /**
     * 用户Id
     */
    public long systemId;
    /**
     * 聊天id
     */
    public String systemImId;

    /**
     * The only constructor needs both values, so there is no no-argument form.
     */
    public ChatIdVo(long systemId, String systemImId) {
        this.systemId = systemId;
        this.systemImId = systemImId;
    }

    public long getSystemId() {
        return systemId;
    }

    public String getSystemImId() {
        return systemImId;
    }

    public void setSystemId(long systemId) {
        this.systemId = systemId;
    }

    public void setSystemImId(String systemImId) {
        this.systemImId = systemImId;
    }
}
