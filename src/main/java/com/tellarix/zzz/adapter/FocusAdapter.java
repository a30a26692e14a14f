package com.tellarix.zzz.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import c.d.a.b_2;
import c.d.a.n.q.d.k;
import c.d.a.n.q.d.z;
import c.d.a.r.h_2;
import c.e.a.a.a.j.d_2;

import com.base.lib.util.JsonUtils;
import com.base.lib.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miriria.base_self_innovate.base_.BaseApplication;
import com.miriria.base_self_innovate.model.vo.UserDetailResponse;
import com.mogu.li.R;

/**
 * Binds a UserDetailResponse to the item_focus_rlv layout, showing avatar, nick and sign.
 */
public class FocusAdapter extends BaseQuickAdapter<UserDetailResponse, BaseViewHolder> implements d_2 {

    public FocusAdapter() {
        super(R.layout.item_focus_rlv);

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, UserDetailResponse item) {
        // Serialises the whole item to JSON on every bind, so cost grows with item size.
        LogUtils.log("userVo:"+JsonUtils.toJson(item));
        z roundedCornersTransformation = new z(10);
        // The result of this call is discarded; only the options built on the load line affect the
        // image.
        h_2.b(roundedCornersTransformation);
        String url = item.getUserVo().getFace();

        // The avatar is loaded with the options built from k, not the z(10) transformation above.
        b_2.d(BaseApplication.getContext()).a(url).a(h_2.b(new k())).a((ImageView) helper.getView(R.id.dynamic_icon));
        helper.setText(R.id.dynamic_user_name, item.getUserVo().getNick());
        helper.setText(R.id.user_sign, item.getUserVo().getSign());
    }
}
