/*
 * Receives a page of users or a failure message, and no result object reaches it.
 */
package app.user.list;

import com.miriria.base_self_innovate.base_.BaseView;

import com.miriria.base_self_innovate.model.vo.UserVo;

import java.util.List;

/**
 * 用户列表
 */
public interface UserListView extends BaseView {
    void showUserList(List<UserVo> userVoList);

    void showUserListError(String message);
}
