/*
 * Receives ProtocolPresenter's outcome: the unparsed NetWordResult when data is present, or a
 * failure message.
 */
package com.tellarix.zzz.mvp.protocol;

import com.miriria.base_self_innovate.base_.BaseView;

import com.miriria.base_self_innovate.base_network.NetWordResult;

public interface ProtocolView extends BaseView {
    void getProtocolFailed(String msg);
    void getProtocolSucceed(NetWordResult netWordResult);
}
