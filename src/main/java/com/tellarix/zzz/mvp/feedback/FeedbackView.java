package com.tellarix.zzz.mvp.feedback;

/**
 * Result of sending a feedback: success, or the server's message.
 */
public interface FeedbackView {
    void onFeedBack();

    /**
     * Called both for a failed request and for a non-success result code.
     */
    void onMessageShow(String message);
}
