/*
 * Serializable message holding an integer content type, content of any type, and an offline title
 * and description.
 */
package com.miriria.base_self_innovate.model.vo;

import java.io.Serializable;

public class SysMsg implements Serializable {
    public int contentType;
    /**
     * Declared as Object, so a caller must check the runtime type before casting; a value that is
     * not Serializable breaks serialization of the whole message.
     */
    public Object content;
    public String offlineTitle;
    public String offlineDesc;

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public String getOfflineTitle() {
        return offlineTitle;
    }

    public void setOfflineTitle(String offlineTitle) {
        this.offlineTitle = offlineTitle;
    }

    public String getOfflineDesc() {
        return offlineDesc;
    }

    public void setOfflineDesc(String offlineDesc) {
        this.offlineDesc = offlineDesc;
    }
}
