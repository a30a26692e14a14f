/*
 * Binds each user to a row of item_focus_rlv with a circle-cropped avatar, nick and signature.
 * Every call also logs the whole item as JSON.
 */
package com.tellarix.zzz.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.miriria.base_self_innovate.util.JsonUtils;
import com.miriria.base_self_innovate.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miriria.base_self_innovate.base_.BaseApplication;
import com.miriria.base_self_innovate.model.vo.UserDetailResponse;
import com.mogu.li.R;

public class FocusAdapter extends BaseQuickAdapter<UserDetailResponse, BaseViewHolder> implements LoadMoreModule {

    public FocusAdapter() {
        super(R.layout.item_focus_rlv);

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, UserDetailResponse item) {
        // The log runs for every row bound, including rows rebound on scroll.
        LogUtils.log("userVo:"+JsonUtils.toJson(item));
        RequestOptions.bitmapTransform(new RoundedCorners(10));
        String url = item.getUserVo().getFace();

        // The avatar is loaded with the options built from CircleCrop, not the RoundedCorners(10) transformation above.
        Glide.with(BaseApplication.getContext()).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) helper.getView(R.id.dynamic_icon));
        // Each item must have a non-null user record, because it is read three times without a
        // check.
        helper.setText(R.id.dynamic_user_name, item.getUserVo().getNick());
        helper.setText(R.id.user_sign, item.getUserVo().getSign());
    }
}
