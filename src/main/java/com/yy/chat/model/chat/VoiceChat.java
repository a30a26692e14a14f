package com.yy.chat.model.chat;

/**
 * Content of a voice message (contentType 3): the uploaded recording's URL and its length in seconds.
 */
public class VoiceChat {
    public String url;
    /**
     * The recorder's length in seconds, as handed to sendVoice.
     */
    public long duration;

    public VoiceChat() {
    }

    /**
     * url is the data of the upload answer.
     */
    public VoiceChat(String url, long duration) {
        this.url = url;
        this.duration = duration;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
