/*
 * Binds pay ways into item_open_vip_style rows and tints each row by its pay type. Types 0 and 1
 * get a fixed icon, a fixed text colour and a translucent background of the same hue. Any other
 * type loads its remote icon and takes a colour pair from the two parallel six-entry arrays. The
 * title is set last in every case.
 */
package com.miriria.module_vip.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miriria.base_self_innovate.model.vo.PayWayModel;
import com.miriria.module_vip.R;

/**
 * 开通会员 dialog 支付方式适配器
 */
public class OpenVipDialogStyleAdapter extends BaseQuickAdapter<PayWayModel, BaseViewHolder> {

    public OpenVipDialogStyleAdapter() {
        super(R.layout.item_open_vip_style);
    }

    /**
     * Paired index by index with backgroundColors. Both arrays must keep the same length, because
     * the index is taken modulo backgroundColors.length.
     */
    public int[] textColors = new int[]{Color.parseColor("#ff0071b7"), Color.parseColor("#ff963232"),
            Color.parseColor("#ff00447f"), Color.parseColor("#ff963232"),
            Color.parseColor("#ff00997e"), Color.parseColor("#ff963232")};

    public int[] backgroundColors = new int[]{Color.parseColor("#ffe6f5ff"), Color.parseColor("#fff8e6e6"),
            Color.parseColor("#ffdbedff"), Color.parseColor("#fff8e6e9"),
            Color.parseColor("#ffe6f8f5"), Color.parseColor("#fffff2e6")};


    @Override
    public void convert(BaseViewHolder holder, PayWayModel item) {

        if (item.getPayType() == 0)
            holder.setImageResource(R.id.mIconIv, R.mipmap.icon_pay_ali)
                    .setBackgroundColor(R.id.mContentLy, Color.parseColor("#1a1298ed"))
                    .setTextColor(R.id.mNameTv, Color.parseColor("#ff1298ed"));
        else if (item.getPayType() == 1)
            holder.setImageResource(R.id.mIconIv, R.mipmap.icon_pay_wechat)
                    .setBackgroundColor(R.id.mContentLy, Color.parseColor("#1a07bb61"))
                    .setTextColor(R.id.mNameTv, Color.parseColor("#ff07bb61"));
        else {
            // The item's position picks one of the six colour pairs, so a rebind keeps it.
            int index = getItemPosition(item) % backgroundColors.length;
            Glide.with(getContext()).load(item.getHomeIcon()).into((ImageView) holder.getView(R.id.mIconIv));
            // Example: the item at position 7 gives 7 % 6 = 1, the second entry in each array.
            holder.setBackgroundColor(R.id.mContentLy, backgroundColors[index])
                    .setTextColor(R.id.mNameTv, textColors[index]);
        }

        holder.setText(R.id.mNameTv, item.getTitle());
    }
}
