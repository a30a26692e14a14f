package app.vip.item;

import app.module.base.mvp.BaseView;

import com.miriria.module_vip.model.VipItemResponse;

public interface VipItemView extends BaseView {
    void showVipItems(VipItemResponse vipItemResponse);
    void showError(String error);
}
