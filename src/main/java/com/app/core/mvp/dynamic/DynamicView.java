package com.app.core.mvp.dynamic;

import com.miriria.base_self_innovate.base_network.NetWordResult;

/**
 * Result of publishing a circle post.
 */
public interface DynamicView {
    void onIssueSuccess();

    /**
     * netWordResult is whatever the callback delivered; message is the text to show.
     */
    void onIssueFailed(NetWordResult netWordResult, String message);
}
