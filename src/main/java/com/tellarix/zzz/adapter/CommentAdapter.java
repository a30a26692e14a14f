package com.tellarix.zzz.adapter;

import android.widget.ImageView;

import c.d.a.b_2;
import c.d.a.i_2;
import c.e.a.a.a.j.d_2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miriria.base_self_innovate.model.vo.CircleCommentsVo;
import com.mogu.li.R;

public class CommentAdapter extends BaseQuickAdapter<CircleCommentsVo, BaseViewHolder> implements d_2 {
    public CommentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, CircleCommentsVo item) {
        // The load is scoped to the faceCiv view itself rather than the application context.
        i_2 asBuilder = b_2.a(helper.getView(R.id.faceCiv)).d();
        asBuilder.a(item.getUserVo().getFace());
        // The built request is applied to the same faceCiv view it was scoped to.
        i_2 build = (i_2) asBuilder.c();
        build.a((ImageView) helper.getView(R.id.faceCiv));
        helper.setText(R.id.nickTv , item.getUserVo().getNick());
        helper.setText(R.id.contentTv,item.getContent());
    }
}
