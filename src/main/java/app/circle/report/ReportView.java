/*
 * Learns whether a report went through: no data on success, and the result plus its message on
 * failure.
 */
package app.circle.report;

import com.miriria.base_self_innovate.base_.BaseView;

import com.miriria.base_self_innovate.base_network.NetWordResult;

public interface ReportView extends BaseView {
    void showReportSuccess();

    void showReportError(NetWordResult result, String message);
}
