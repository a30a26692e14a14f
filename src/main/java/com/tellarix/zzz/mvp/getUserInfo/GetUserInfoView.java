/*
 * Receives GetUserInfoPresenter's result: a parsed user profile on success, or the failure message
 * otherwise.
 */
package com.tellarix.zzz.mvp.getUserInfo;

import com.miriria.base_self_innovate.base_.BaseView;

import com.miriria.base_self_innovate.model.vo.UserDetailResponse;

public interface GetUserInfoView extends BaseView {
    void getUserInfoSuccess(UserDetailResponse userDetailResponse);
    void getUserInfoFailed(String message);
}
