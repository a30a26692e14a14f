// Stand-in for com.tencent.imsdk.TIMCustomElem (Tencent IM SDK: the served aar is native code and cannot load on the JVM; this stand-in keeps everything in memory).
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {
    private byte[] data = new byte[0];

    public TIMCustomElem() {
        type = TIMElemType.Custom;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data == null ? new byte[0] : data;
    }

    /** The offline-push text: there is no push here, so it is taken and left unused. */
    public void setDesc(String desc) {
    }
}
