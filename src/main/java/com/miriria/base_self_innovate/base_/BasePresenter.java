/*
 * Presenter lifecycle hooks; both are no-ops by default, so implementers override only what they
 * need.
 */
package com.miriria.base_self_innovate.base_;

public interface BasePresenter {

    default void start() {
    }

    default void stop() {
    }
}
