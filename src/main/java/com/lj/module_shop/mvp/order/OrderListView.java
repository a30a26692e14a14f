package com.lj.module_shop.mvp.order;

import com.lj.module_shop.model.MallOrderVo;
import com.miriria.base_self_innovate.base_.BaseView;

import java.util.List;

/**
 * The user's orders: a non-null list on success (possibly empty), onMessageShow on failure.
 */
public interface OrderListView extends BaseView {

    void onOrdersLoaded(List<MallOrderVo> data);

    void onMessageShow(String msg);
}
