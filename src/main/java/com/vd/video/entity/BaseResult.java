/*
 * Holds one response envelope: a numeric code, a message text, a payload object and a login flag,
 * kept in public fields with getters and setters.
 */
package com.vd.video.entity;

import java.io.Serializable;

public class BaseResult implements Serializable {

    /**
     * 状态码
     */
    public int code;
    /**
     * 提示信息
     */
    public String message;
    /**
     * 结果返回
     */
    public Object data;

    public boolean login;

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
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

    /**
     * The payload accessors are named result but read and write the field data, which the
     * presenters hand to JsonUtils.parseList.
     */
    public Object getResult() {
        return data;
    }

    public void setResult(Object result) {
        this.data = result;
    }
}
