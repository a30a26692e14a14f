package app.user.info;

import com.miriria.base_self_innovate.base_.BaseView;

import com.miriria.base_self_innovate.model.vo.UserDetailResponse;

/**
 * Shows a user's details, or the failure's message (the server's or the network's).
 */
public interface UserInfoView extends BaseView {
    void showUserInfo(UserDetailResponse user);

    void showUserInfoError(String message);
}
