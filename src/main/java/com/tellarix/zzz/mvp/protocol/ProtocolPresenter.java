/*
 * Requests the protocol through the base library's NetWorkRequest, not this module's. It passes
 * the raw NetWordResult to a ProtocolView without parsing it. Failures are logged at debug level
 * and forwarded as a message.
 */
package com.tellarix.zzz.mvp.protocol;

import com.miriria.base_self_innovate.base_.BasePresenter;
import com.miriria.base_self_innovate.util.LogUtils;

import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;
import com.miriria.base_self_innovate.base_network.request.NetWorkRequest;

public class ProtocolPresenter implements BasePresenter {

    public ProtocolView protocolView;

    public ProtocolPresenter(ProtocolView protocolView){
        this.protocolView = protocolView;
    }

    public void getProtocol(){
        NetWorkRequest.getProtocol(new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onFail(NetWordResult netWordResult, String message) {
                LogUtils.debug(message);
                protocolView.getProtocolFailed(message);
            }

            @Override
            public void onSuccess(NetWordResult netWordResult) {
                LogUtils.debug(netWordResult.getMessage());
                // A reply with null data is dropped without notice: neither getProtocolSucceed nor
                // getProtocolFailed runs, so the view gets no callback for that request and any
                // waiting state it shows is never ended by this presenter.
                if (null == netWordResult.getData()){
                    return;
                }
                protocolView.getProtocolSucceed(netWordResult);
            }
        }));
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
