package com.vd.video.utils;

import com.miriria.base_self_innovate.base_network.NetWorkCallBack;

/**
 * Turns a request error into the message shown to the user (the same wording as the base network
 * chain).
 */
public class RxExceptionUtil {

    /**
     * Both the video chain and the base network chain show the same text for the same error.
     */
    public static String exceptionHandler(Throwable e) {
        return NetWorkCallBack.errorMessage(e);
    }
}
