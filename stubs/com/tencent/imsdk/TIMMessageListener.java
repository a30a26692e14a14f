// Stand-in for com.tencent.imsdk.TIMMessageListener (Tencent IM SDK: the served aar is native code and cannot load on the JVM; this stand-in keeps everything in memory).
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    /** Return true to keep the messages from the listeners added after this one. */
    boolean onNewMessages(List<TIMMessage> msgs);
}
