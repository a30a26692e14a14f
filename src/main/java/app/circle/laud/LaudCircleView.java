/*
 * Success takes no arguments, while failure gets the raw result and its message.
 */
package app.circle.laud;

import com.miriria.base_self_innovate.base_.BaseView;

import com.miriria.base_self_innovate.base_network.NetWordResult;

public interface LaudCircleView extends BaseView {

    void showLaudSuccess();

    void showLaudError(NetWordResult result, String message);
}
