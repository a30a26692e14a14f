// Stand-in for com.tencent.imsdk.TIMMessage (Tencent IM SDK: the served aar is native code and cannot load on the JVM; this stand-in keeps everything in memory).
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class TIMMessage {
    private static final AtomicLong SEQ = new AtomicLong();

    private final List<TIMElem> elems = new ArrayList<>();
    final long seq = SEQ.incrementAndGet();
    private final String msgId = "msg-" + seq;
    boolean self = true;
    long timestamp;
    boolean read;
    TIMConversation conversation;

    public TIMMessage() {
    }

    /** Adds an element; 0 on success, 1 for a null element. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elems.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public int getElementCount() {
        return elems.size();
    }

    public boolean isSelf() {
        return self;
    }

    /** Seconds since the epoch (when sent or received). */
    public long timestamp() {
        return timestamp;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public String getMsgId() {
        return msgId;
    }

}
