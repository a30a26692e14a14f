package com.app.base.mvp.userinfo;

import com.miriria.base_self_innovate.base_network.NetWordResult;

/**
 * Result of saving the profile: the server's answer on success, or its message.
 */
public interface EditUserInfoView {
    /**
     * Receives the whole result so the caller can read what the server returned.
     */
    void onSaveSuccess(NetWordResult netWordResult);

    void onMessageShow(String message);
}
