/*
 * Receives the outcome of LoadDataPresenter's config request: the parsed ConfigResponse or a
 * failure message.
 */
package com.tellarix.zzz.mvp.loaddata;

import com.miriria.base_self_innovate.base_.BaseView;

import com.miriria.base_self_innovate.model.ConfigResponse;

public interface LoadDataView extends BaseView {
    void loadDataSuccess(ConfigResponse configResponse);
    void loadDataFailed(String message);
}
