/*
 * Callbacks a view receives around work; all three do nothing unless overridden.
 */
package com.miriria.base_self_innovate.base_;

public interface BaseView {

    default void onBegin() {
    }

    default void onFinish() {
    }

    default void onMessageShow(String msg) {
    }
}
