/*
 * Loads one page of users and hands it to the UserListView given at construction, wrapping the
 * request in the view's onBegin and onFinish. loadUserList forwards its five arguments unchanged,
 * including userId as a boxed Long. On failure the result is logged as JSON and the view gets only
 * a message string. On success it gets a parsed list.
 */
package app.user.list;

import com.miriria.base_self_innovate.base_.BasePresenter;
import com.miriria.base_self_innovate.util.JsonUtils;
import com.miriria.base_self_innovate.util.LogUtils;

import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;
import com.miriria.base_self_innovate.base_network.request.NetWorkRequest;
import com.miriria.base_self_innovate.model.vo.UserVo;

import java.util.ArrayList;
import java.util.List;

public class UserListPresenter implements BasePresenter {

    public UserListView view;

    public UserListPresenter(UserListView view) {
        this.view = view;
    }

    /**
     * 获取用户列表
     */
    public void loadUserList(Long userId, int pageNo, int pageSize, int locationStatus, int orderType) {
        NetWorkRequest.getUserList(userId,pageNo, pageSize, locationStatus, orderType, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {

            @Override
            public void onBegin() {
                view.onBegin();
            }

            @Override
            public void onEnd() {
                view.onFinish();
            }

            @Override
            public void onFail(NetWordResult result, String message) {
                LogUtils.d("userList  onFail:" + JsonUtils.toJson(result));
                // The message comes from result.getMessage(), not from the callback's message
                // parameter that the other presenters pass on.
                view.showUserListError(result.getMessage());
            }

            @Override
            public void onSuccess(NetWordResult result) {
                // Null data gives an empty list rather than null.
                List<UserVo> userList = result.getData() == null ? new ArrayList<>() : JsonUtils.parseList(result.getData(), UserVo.class);
                view.showUserList(userList);
            }
        }));
    }
}
