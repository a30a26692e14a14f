/*
 * Envelope for every API reply: an integer code, a message, and an untyped data payload filled by
 * Gson.
 */
package com.miriria.base_self_innovate.base_network;

import java.io.Serializable;

public class NetWordResult implements Serializable {
    public static final int SUCCESS = 1000;

    public int code;
    public String message;
    /**
     * Declared as Object, so Gson fills it with whatever generic structure it parses: maps, lists,
     * numbers as doubles, or strings.
     */
    public Object data;

    public NetWordResult() {
    }

    public NetWordResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Only 1000 counts here, whereas NetWorkCallBack's onNext also treats code 0 as success.
     */
    public boolean isSuccess() {
        return code == SUCCESS;
    }

    @Override
    public String toString() {
        return "NetWordResult{code=" + code + ", message=" + message + ", data=" + data + "}";
    }
}
