// Stand-in for com.tencent.imsdk. TIMMessageStatus (Tencent IM SDK: the served aar is native code and cannot load on the JVM; this stand-in keeps everything in memory).
package com.tencent.imsdk;

public enum TIMMessageStatus {
    Invalid,
    Sending,
    SendSucc,
    SendFail,
    HasDeleted,
    HasRevoked
}
