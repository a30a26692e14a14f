/*
 * Submits a report on a circle, with a reason code and free text, and tells the ReportView the
 * outcome. submitReport passes its arguments through unchanged, and the begin and end hooks are
 * ignored.
 */
package app.circle.report;

import com.miriria.base_self_innovate.base_.BasePresenter;

import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;
import com.miriria.base_self_innovate.base_network.request.NetWorkRequest;

public class ReportPresenter implements BasePresenter {

    public ReportView view;

    public ReportPresenter(ReportView view) {
        this.view = view;
    }

    /**
     * 提交举报
     */
    public void submitReport(long circleId, int reason, String content) {
        NetWorkRequest.report(circleId, reason, content, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {

            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onFail(NetWordResult result, String message) {
                view.showReportError(result, message);
            }

            @Override
            public void onSuccess(NetWordResult result) {
                // Only the fact of success is passed on, and the response body is not read.
                view.showReportSuccess();
            }
        }));
    }
}
