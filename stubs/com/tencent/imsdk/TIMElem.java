// Stand-in for com.tencent.imsdk.TIMElem (Tencent IM SDK: the served aar is native code and cannot load on the JVM; this stand-in keeps everything in memory).
package com.tencent.imsdk;

public class TIMElem {
    protected TIMElemType type = TIMElemType.Invalid;

    public TIMElemType getType() {
        return type;
    }
}
