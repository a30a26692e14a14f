package com.app.core.mvp.comment;

/**
 * Result of posting a comment on a circle post.
 */
public interface CommentView {
    void onCommentSuccess();

    /**
     * Receives either the transport error text or the server's own message.
     */
    void onCommentFailed(String message);
}
