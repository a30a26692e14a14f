/*
 * Loads one page of circles and gives it to the CircleListView passed at construction.
 * loadCircleList forwards its five arguments unchanged to the request. Failures reach the view as
 * the raw result plus its message, and successes as a parsed list. The begin and end callbacks are
 * ignored.
 */
package app.circle.list;

import com.miriria.base_self_innovate.base_.BasePresenter;
import com.miriria.base_self_innovate.util.JsonUtils;

import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;
import com.miriria.base_self_innovate.base_network.request.NetWorkRequest;
import com.miriria.base_self_innovate.model.CircleListRespone;

import java.util.ArrayList;
import java.util.List;

public class CircleListPresenter implements BasePresenter {

    public CircleListView view;

    public CircleListPresenter(CircleListView view) {
        this.view = view;
    }

    public void loadCircleList(int pageNo, int pageSize, int circleType, int operate, int userId) {

        NetWorkRequest.getCircleV1List(pageNo, pageSize, circleType, operate, userId, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {

            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onFail(NetWordResult result, String message) {
                view.showListError(result, message);
            }

            @Override
            public void onSuccess(NetWordResult result) {
                // Null data becomes an empty list, so the view gets an empty page instead of null.
                // Other data is parsed into CircleListRespone entries.
                List<CircleListRespone> circleList = result.getData() == null ? new ArrayList<>() : JsonUtils.parseList(result.getData(), CircleListRespone.class);
                view.showCircleList(circleList);
            }
        }));
    }
}
