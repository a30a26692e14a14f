package com.yy.chat.model.chat;

/**
 * Content of a text-with-tip message (contentType 6): the text and the tip shown under it.
 */
public class TextTipChat {
    public String content;
    /**
     * Kept apart from content so the tip can be shown under the text.
     */
    public String tips;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
