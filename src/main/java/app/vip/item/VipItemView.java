/*
 * Screen contract for the VIP item list: it receives either the parsed response or an error
 * message.
 */
package app.vip.item;

import com.miriria.base_self_innovate.base_.BaseView;

import com.miriria.base_self_innovate.model.VipItemResponse;

public interface VipItemView extends BaseView {
    void showVipItems(VipItemResponse vipItemResponse);
    void showError(String error);
}
