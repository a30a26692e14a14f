package com.app.core.mvp.follow;

import com.miriria.base_self_innovate.base_network.NetWordResult;

/**
 * Result of a follow or unfollow.
 */
public interface FollowView {
    void onFollowSuccess(NetWordResult netWordResult);

    /**
     * Receives either the transport error text or the server's message.
     */
    void onFollowFailed(String message);
}
