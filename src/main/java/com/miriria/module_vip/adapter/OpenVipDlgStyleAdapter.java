/*
 * Binds each pay way into an item_open_vip_dlg_style row with its title and a checked or unchecked
 * mark taken from isCheck. The pay type changes neither the icon nor the colours, and selection
 * state is kept in the models, not in the adapter.
 */
package com.miriria.module_vip.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miriria.base_self_innovate.model.vo.PayWayModel;
import com.miriria.module_vip.R;

/**
 * 支付方式适配器
 */
public class OpenVipDlgStyleAdapter extends BaseQuickAdapter<PayWayModel, BaseViewHolder> {

    public OpenVipDlgStyleAdapter() {
        super(R.layout.item_open_vip_dlg_style);
    }

    @Override
    public void convert(BaseViewHolder holder, PayWayModel item) {

        holder.setText(R.id.mNameTv, item.getTitle())
                .setImageResource(R.id.mCheckIv, item.isCheck() ? R.mipmap.icon_pay_p : R.mipmap.icon_pay_n);
    }
}
