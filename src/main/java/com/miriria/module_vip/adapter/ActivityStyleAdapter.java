/*
 * Binds a list of pay ways into item_activity_style rows. Each row gets an icon, the way's title,
 * a checked or unchecked mark from isCheck, and a divider on every row except the last. The
 * checked row is read from the models; this adapter does not change it.
 */
package com.miriria.module_vip.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miriria.base_self_innovate.model.vo.PayWayModel;
import com.miriria.module_vip.R;

/**
 * 活动支付方式适配器
 */
public class ActivityStyleAdapter  extends BaseQuickAdapter<PayWayModel, BaseViewHolder> {

    public ActivityStyleAdapter() {
        super(R.layout.item_activity_style);
    }

    @Override
    public void convert(BaseViewHolder holder, PayWayModel item) {

        // Pay type 0 and 1 use bundled icons; any other type loads its remote homeIcon. A load
        // still running for the row's earlier item is cleared first.
        Glide.with(getContext()).clear((ImageView) holder.getView(R.id.mIconIv));
        if (item.getPayType() == 0)
            holder.setImageResource(R.id.mIconIv, R.mipmap.ali_pay);
        else if (item.getPayType() == 1)
            holder.setImageResource(R.id.mIconIv, R.mipmap.wechat_pay);
        else
            Glide.with(getContext()).load(item.getHomeIcon()).into((ImageView) holder.getView(R.id.mIconIv));

        // For example, with five items the rows at positions 0 to 3 show the divider and position
        // 4 hides it.
        holder.setText(R.id.mNameTv, item.getTitle())
                .setImageResource(R.id.mCheckIv, item.isCheck() ? R.mipmap.icon_pay_p : R.mipmap.icon_pay_n)
                .setVisible(R.id.mDividerView, holder.getAdapterPosition() != getItemCount() - 1);
    }
}
