package com.tellarix.zzz.mvp.cancellation;

/**
 * Result of cancelling the account: success, or the server's message.
 */
public interface CancellationViews {
    void onCancellation();

    /**
     * Called both for a failed request and for a non-success result code.
     */
    void onMessageShow(String message);
}
