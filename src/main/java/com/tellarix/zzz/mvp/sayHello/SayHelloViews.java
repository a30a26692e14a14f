/*
 * Result callbacks for SayHelloPresenter's greet request; success carries no data.
 */
package com.tellarix.zzz.mvp.sayHello;

import com.miriria.base_self_innovate.base_.BaseView;

public interface SayHelloViews extends BaseView {
    void sayHelloSuccess();
    void sayHelloFailed(String message);
}
