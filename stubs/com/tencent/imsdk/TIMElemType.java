// Stand-in for com.tencent.imsdk.TIMElemType (Tencent IM SDK: the served aar is native code and cannot load on the JVM; this stand-in keeps everything in memory).
package com.tencent.imsdk;

public enum TIMElemType {
    Invalid,
    Text,
    Image,
    Sound,
    Custom,
    File,
    GroupTips,
    Face,
    Location,
    GroupSystem,
    SNSTips,
    ProfileTips,
    Video
}
