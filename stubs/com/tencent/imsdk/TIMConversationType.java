// Stand-in for com.tencent.imsdk.TIMConversationType (Tencent IM SDK: the served aar is native code and cannot load on the JVM; this stand-in keeps everything in memory).
package com.tencent.imsdk;

public enum TIMConversationType {
    Invalid,
    C2C,
    Group,
    System
}
