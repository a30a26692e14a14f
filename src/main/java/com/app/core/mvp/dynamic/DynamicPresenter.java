/*
 * Publishes a post with its text, resource type and JSON resource list, and maps the answer to
 * onIssueSuccess or onIssueFailed. On both failure paths the view receives the result object as
 * well as the message.
 */
package com.app.core.mvp.dynamic;

import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;
import com.miriria.base_self_innovate.base_network.request.NetWorkRequest;

/**
 * Publishes a circle post: its text, the resource type (1 = picture) and the resources as JSON
 * ([{"url":..,"width":..,"height":..}]).
 */
public class DynamicPresenter {

    public DynamicView view;

    public DynamicPresenter(DynamicView view) {
        this.view = view;
    }

    public void publishDynamic(String content, byte resourceType, String resources) {
        // The resources string is passed through unchanged, so the caller must supply the JSON
        // already built; begin and end show nothing.
        NetWorkRequest.publishDynamic(content, resourceType, resources, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onFail(NetWordResult netWordResult, String message) {
                view.onIssueFailed(netWordResult, message);
            }

            @Override
            public void onSuccess(NetWordResult netWordResult) {
                // A delivered answer whose code is not SUCCESS is handled like a failure and
                // carries the server's message.
                if (netWordResult.getCode() == NetWordResult.SUCCESS) {
                    view.onIssueSuccess();
                } else {
                    view.onIssueFailed(netWordResult, netWordResult.getMessage());
                }
            }
        }));
    }
}
