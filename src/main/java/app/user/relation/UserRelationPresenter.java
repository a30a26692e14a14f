/*
 * Requests a page for userId with the given follow code and shows the parsed users through the
 * UserRelationView given at construction. loadUserRelation passes its four arguments through
 * unchanged. Each successful result is logged as JSON before its data is parsed. The begin and end
 * hooks are ignored, so this presenter makes no progress calls on the view.
 */
package app.user.relation;

import com.miriria.base_self_innovate.base_.BasePresenter;
import com.miriria.base_self_innovate.util.JsonUtils;
import com.miriria.base_self_innovate.util.LogUtils;

import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;
import com.miriria.base_self_innovate.base_network.request.NetWorkRequest;
import com.miriria.base_self_innovate.model.vo.UserDetailResponse;

import java.util.List;

public class UserRelationPresenter implements BasePresenter {

    public UserRelationView view;

    public UserRelationPresenter(UserRelationView view) {
        this.view = view;
    }

    /**
     * 获取用户关系列表
     */
    public void loadUserRelation(long userId, int pageNo, int pageSize, int follow) {
        NetWorkRequest.getUserRelation(userId, pageNo, pageSize, follow, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {

            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onFail(NetWordResult result, String message) {
                // The view gets the server's or the network's message, not the result.
                view.showUserRelationError(message);
            }

            @Override
            public void onSuccess(NetWordResult result) {
                LogUtils.d("userRelation result:" + JsonUtils.toJson(result));
                // Items are parsed as UserDetailResponse, the same type UserInfoPresenter shows
                // for a single user.
                List<UserDetailResponse> relationUserList = JsonUtils.parseList(result.getData(),UserDetailResponse.class);
                view.showUserRelations(relationUserList);
            }
        }));
    }
}
