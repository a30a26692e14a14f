/*
 * User-detail contract: it receives the parsed user response or an error message.
 */
package app.vip.user;

import com.miriria.base_self_innovate.base_.BaseView;

import com.miriria.base_self_innovate.model.vo.UserDetailResponse;

public interface UserView extends BaseView {
    void showUser(UserDetailResponse userData);
    void showError(String error);
}
