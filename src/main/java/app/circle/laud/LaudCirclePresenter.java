/*
 * Sends a like operation for an object and tells the LaudCircleView whether it worked. likeCircle
 * passes its three arguments straight to the request. Both outcomes are written to the debug log,
 * with the full result serialized to JSON, before the view is told.
 */
package app.circle.laud;

import com.miriria.base_self_innovate.base_.BasePresenter;
import com.miriria.base_self_innovate.util.JsonUtils;
import com.miriria.base_self_innovate.util.LogUtils;

import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;
import com.miriria.base_self_innovate.base_network.request.NetWorkRequest;

public class LaudCirclePresenter implements BasePresenter {

    public LaudCircleView view;

    public LaudCirclePresenter(LaudCircleView view) {
        this.view = view;
    }

    /**
     * 点赞动态
     */
    public void likeCircle(long objectId, int likeType, int operate) {
        NetWorkRequest.laudCircle(objectId, likeType, operate, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {

            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onFail(NetWordResult result, String message) {
                LogUtils.d("zanFail:" + JsonUtils.toJson(result));
                view.showLaudError(result, message);
            }

            @Override
            public void onSuccess(NetWordResult result) {
                LogUtils.d("zanSuccess:" + JsonUtils.toJson(result));
                // Success carries nothing to the view, and the response data is not read.
                view.showLaudSuccess();
            }
        }));
    }
}
