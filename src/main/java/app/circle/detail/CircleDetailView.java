/*
 * Receives a circle's detail from CircleDetailPresenter, either as one parsed CircleListRespone or
 * as the failure's raw result and message.
 */
package app.circle.detail;

import com.miriria.base_self_innovate.base_.BaseView;

import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.model.CircleListRespone;

public interface CircleDetailView extends BaseView {

    /**
     * 展示动态详情内容
     */
    void showCircleDetail(CircleListRespone circleListRespone);

    /**
     * 展示获取动态详情异常
     */
    void showDetailError(NetWordResult result, String message);
}
