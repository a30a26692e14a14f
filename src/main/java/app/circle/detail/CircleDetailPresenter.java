/*
 * Fetches one circle's detail by id and passes it to the CircleDetailView given at construction.
 * loadCircleDetail sends the request. The network callback then sends failures to the view as the
 * result plus its message, and successes as a single parsed object. The begin and end events
 * arrive but nothing is done with them.
 */
package app.circle.detail;

import com.miriria.base_self_innovate.base_.BasePresenter;
import com.miriria.base_self_innovate.util.JsonUtils;

import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;
import com.miriria.base_self_innovate.base_network.request.NetWorkRequest;
import com.miriria.base_self_innovate.model.CircleListRespone;

public class CircleDetailPresenter implements BasePresenter {

    public CircleDetailView view;

    public CircleDetailPresenter(CircleDetailView view) {
        this.view = view;
    }

    public void loadCircleDetail(long circleId) {
        NetWorkRequest.getCircleDetail(circleId, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {

            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onFail(NetWordResult result, String message) {
                view.showDetailError(result, message);
            }

            @Override
            public void onSuccess(NetWordResult result) {
                // The data payload is parsed as one CircleListRespone, the same type
                // CircleListPresenter uses for each list entry.
                CircleListRespone circleListRespone = JsonUtils.fromJson(result.getData(), CircleListRespone.class);
                view.showCircleDetail(circleListRespone);
            }
        }));
    }
}
