package com.tellarix.zzz.mvp.sayHello;

import common.base.lib.core.BaseView;

public interface SayHelloViews extends BaseView {
    /**
     * Takes no arguments, so the reply content is not passed to the view.
     */
    void sayHelloSuccess();
    void sayHelloFailed(String message);
}
