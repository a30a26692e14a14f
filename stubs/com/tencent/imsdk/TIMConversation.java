// Stand-in for com.tencent.imsdk.TIMConversation (Tencent IM SDK: the served aar is native code and cannot load on the JVM; this stand-in keeps everything in memory).
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    /** Oldest first. */
    private final List<TIMMessage> messages = new ArrayList<>();
    private long unread;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /** Stores the message as sent by the logged-in user and answers it back through the callback. */
    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callBack) {
        if (msg == null || msg.getElementCount() == 0) {
            TIMManager.deliver(() -> callBack.onError(6017, "invalid message: no element"));
            return;
        }
        msg.self = true;
        msg.read = true;
        add(msg);
        TIMManager.deliver(() -> callBack.onSuccess(msg));
    }

    /** Up to count messages, newest first, older than lastMsg (from the newest when lastMsg is null). */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callBack) {
        final List<TIMMessage> page = page(count, lastMsg);
        TIMManager.deliver(() -> callBack.onSuccess(page));
    }

    public synchronized TIMMessage getLastMsg() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized long getUnreadMessageNum() {
        return unread;
    }

    synchronized void add(TIMMessage msg) {
        msg.conversation = this;
        if (msg.timestamp == 0) {
            msg.timestamp = java.lang.System.currentTimeMillis() / 1000;
        }
        messages.add(msg);
        if (!msg.self && !msg.read) {
            unread++;
        }
    }

    private synchronized List<TIMMessage> page(int count, TIMMessage lastMsg) {
        int end = messages.size();
        if (lastMsg != null) {
            int index = messages.indexOf(lastMsg);
            end = index >= 0 ? index : end;
        }
        List<TIMMessage> page = new ArrayList<>();
        for (int i = end - 1; i >= 0 && page.size() < count; i--) {
            page.add(messages.get(i));
        }
        return page;
    }
}
