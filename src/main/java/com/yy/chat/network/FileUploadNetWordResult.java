package com.yy.chat.network;

/**
 * Answer of the file upload ({@code /api/file/upload}): {code, message, data}, data being the stored file's URL.
 */
public class FileUploadNetWordResult {
    public int code;
    public String message;
    public Object data;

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
}
