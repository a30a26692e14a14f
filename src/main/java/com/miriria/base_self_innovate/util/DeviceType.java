/*
 * Two platforms, each carrying a byte code: 1 for ANDROID and 2 for IOS.
 */
package com.miriria.base_self_innovate.util;

public enum DeviceType {
    ANDROID((byte) 1),
    IOS((byte) 2);

    private final byte type;

    DeviceType(byte type) {
        this.type = type;
    }

    public byte getType() {
        return type;
    }
}
