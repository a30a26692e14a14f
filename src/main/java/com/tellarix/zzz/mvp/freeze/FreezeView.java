/*
 * Callbacks through which FreezePresenter delivers a parsed user profile or a failure message.
 */
package com.tellarix.zzz.mvp.freeze;

import com.miriria.base_self_innovate.base_.BaseView;

import com.miriria.base_self_innovate.model.vo.UserDetailResponse;

public interface FreezeView extends BaseView {
    void getUserFreezeSucc(UserDetailResponse userDetailResponse);
    void getUserFreezeFailed(String message);
}
