package com.vd.video.net;

import com.vd.video.entity.BaseResult;

import rx.Subscriber;

/**
 * Subscriber type of the video request chain; NetWorkCallBack supplies the callbacks.
 */
public abstract class NetWorkSubscriber extends Subscriber<BaseResult> {
}
