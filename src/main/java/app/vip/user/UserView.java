package app.vip.user;

import app.module.base.mvp.BaseView;

import com.miriria.base_self_innovate.model.vo.UserDetailResponse;

public interface UserView extends BaseView {
    void showUser(UserDetailResponse userData);
    void showError(String error);
}
