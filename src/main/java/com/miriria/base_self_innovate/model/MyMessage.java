/*
 * Describes one message: a content value of any type, integer type and id codes, two offline text
 * fields, and two nested user records, chatUser and toUser. Every member is a public field with a
 * plain getter and setter, so nothing is validated or derived, and unset fields stay null or zero.
 * The nested classes are static, so each can be created without a MyMessage instance.
 */
package com.miriria.base_self_innovate.model;

import java.io.Serializable;

public class MyMessage implements Serializable {

    /**
     * content : -1
     * contentType : 10
     * messageId : -1
     * messageType : 0
     * offlineDesc :
     * offlineTitle :
     * toUser : {"face":"","nick":"","sex":0,"userId":0,"vip":0}
     */

    public ChatUserBean chatUser;
    /**
     * Declared as Object, so it can hold any value. A reader must check the runtime type before
     * casting, or a wrong cast throws ClassCastException. contentType is stored separately, and
     * nothing here ties the two together.
     */
    public Object content;
    public int contentType;
    /**
     * An int, unlike the long userId in the nested records, so message ids are limited to the
     * 32-bit signed range.
     */
    public int messageId;
    public int messageType;
    public String offlineDesc;
    public String offlineTitle;
    public ToUserBean toUser;

    public ChatUserBean getChatUser() {
        return chatUser;
    }

    public Object getContent() {
        return content;
    }

    public int getContentType() {
        return contentType;
    }

    public int getMessageId() {
        return messageId;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getOfflineDesc() {
        return offlineDesc;
    }

    public String getOfflineTitle() {
        return offlineTitle;
    }

    public ToUserBean getToUser() {
        return toUser;
    }

    public void setChatUser(ChatUserBean chatUser) {
        this.chatUser = chatUser;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setOfflineDesc(String offlineDesc) {
        this.offlineDesc = offlineDesc;
    }

    public void setOfflineTitle(String offlineTitle) {
        this.offlineTitle = offlineTitle;
    }

    public void setToUser(ToUserBean toUser) {
        this.toUser = toUser;
    }

    /**
     * Same five fields as ToUserBean, but a separate type, so an instance of one cannot be
     * assigned to a field of the other; converting means copying field by field.
     */
    public static class ChatUserBean {

        public String face;
        public String nick;
        public int sex;
        /**
         * A long, so ids beyond the int range fit; a record whose id was never set reads 0.
         */
        public long userId;
        public int vip;

        public String getFace() {
            return face;
        }

        public String getNick() {
            return nick;
        }

        public int getSex() {
            return sex;
        }

        public long getUserId() {
            return userId;
        }

        public int getVip() {
            return vip;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }
    }

    /**
     * Static nested class, like ChatUserBean; toUser holds one of these or null.
     */
    public static class ToUserBean {
        /**
         * face :
         * nick :
         * sex : 0
         * userId : 0
         * vip : 0
         */

        public String face;
        public String nick;
        public int sex;
        public long userId;
        public int vip;

        public String getFace() {
            return face;
        }

        public String getNick() {
            return nick;
        }

        public int getSex() {
            return sex;
        }

        public long getUserId() {
            return userId;
        }

        public int getVip() {
            return vip;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }
    }
}
