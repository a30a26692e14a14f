/*
 * Shows a list of conversations: each row has the other user's avatar and name, the last message,
 * and its time as hour and minute. Rows use their own holder type, whose view fields ButterKnife
 * fills when the holder is built, so convert writes to those fields rather than looking views up
 * by id.
 */
package com.tellarix.zzz.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellarix.zzz.entity.MsgItemEntity;
import com.miriria.base_self_innovate.base_.BaseApplication;
import com.mogu.li.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;

/**
 * The second type argument makes the library hand convert a MsgItemAdapterHolder instead of a
 * plain BaseViewHolder.
 */
public class MsgItemAdapter extends BaseQuickAdapter<MsgItemEntity, MsgItemAdapter.MsgItemAdapterHolder> {
    @Override
    public void convert(@NonNull MsgItemAdapterHolder helper, MsgItemEntity item) {
        Glide.with(BaseApplication.getContext()).load(item.getToUserIcon()).into(helper.toUserIcon);
        helper.toUserName.setText(item.getToUserName());
        helper.lastMsg.setText(item.getLastMsg());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        // The time is taken as epoch milliseconds in the device's default zone; for example, 0
        // shows as 00:00 when that zone is UTC.
        helper.msgTime.setText(simpleDateFormat.format(Long.valueOf(item.getTime())));
    }

    /**
     * Rows use the item_msg layout.
     */
    protected MsgItemAdapter() {
        super(R.layout.item_msg);
    }

    /**
     * The holder is an inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class MsgItemAdapterHolder extends BaseViewHolder {
        @BindView(R.id.to_user_icon)
        public CircleImageView toUserIcon;
        @BindView(R.id.to_user_name)
        public TextView toUserName;
        @BindView(R.id.last_msg)
        public TextView lastMsg;
        @BindView(R.id.msg_time)
        public TextView msgTime;

        public MsgItemAdapterHolder(View view) {
            super(view);
            // Binding in the constructor fills all four fields before convert can run on this
            // holder.
            ButterKnife.bind(this, view);
        }
    }
}
