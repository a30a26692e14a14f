/*
 * Binds each comment to a row showing the commenter's avatar, nick and comment text. The caller
 * passes the row layout, which must contain faceCiv, nickTv and contentTv.
 */
package com.tellarix.zzz.adapter;

import android.widget.ImageView;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miriria.base_self_innovate.model.vo.CircleCommentsVo;
import com.mogu.li.R;

public class CommentAdapter extends BaseQuickAdapter<CircleCommentsVo, BaseViewHolder> implements LoadMoreModule {
    public CommentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, CircleCommentsVo item) {
        // Glide.with(View) ties the request to the lifecycle of the screen hosting the avatar
        // view.
        RequestBuilder<Drawable> request = Glide.with((View) helper.getView(R.id.faceCiv)).asDrawable();
        request = request.load(item.getUserVo().getFace());
        // dontAnimate turns off the fade-in, so a recycled row swaps avatars at once.
        request.dontAnimate().into((ImageView) helper.getView(R.id.faceCiv));
        helper.setText(R.id.nickTv , item.getUserVo().getNick());
        helper.setText(R.id.contentTv,item.getContent());
    }
}
