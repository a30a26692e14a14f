/*
 * Receives a page of circles, empty when the response had no data, or the failure's result and
 * message.
 */
package app.circle.list;

import com.miriria.base_self_innovate.base_.BaseView;

import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.model.CircleListRespone;

import java.util.List;

public interface CircleListView extends BaseView {

    void showCircleList(List<CircleListRespone> circleList);

    void showListError(NetWordResult result, String message);
}
