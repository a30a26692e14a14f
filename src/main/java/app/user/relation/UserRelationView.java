/*
 * Receives a page of users as UserDetailResponse items from UserRelationPresenter.
 */
package app.user.relation;

import com.miriria.base_self_innovate.base_.BaseView;

import com.miriria.base_self_innovate.model.vo.UserDetailResponse;

import java.util.List;

/**
 * The error callback carries only the message.
 */
public interface UserRelationView extends BaseView {
    void showUserRelations(List<UserDetailResponse> relationUserList);

    void showUserRelationError(String message);
}
