/*
 * Binds each UserVo to one full-screen row of the feed. Glide loads the face image,
 * centre-cropped, into the gongnengVideo view, and the nickname, age, constellation and sign go
 * into text views. Implementing LoadMoreModule gives the adapter the load-more module that
 * VideoActivity uses for paging.
 */
package com.belnorex.video_module.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.module.LoadMoreModule;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miriria.base_self_innovate.base_.BaseApplication;
import com.miriria.base_self_innovate.model.vo.UserVo;
import com.belnorex.video_module.R;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<UserVo, BaseViewHolder> implements LoadMoreModule {

    public VideoAdapter(@Nullable List<UserVo> data) {
        super(R.layout.activity_gongneng_video, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, UserVo item) {

        // Loads through the application context, so the request is not tied to a single activity.
        Glide.with(BaseApplication.getContext()).load(item.getFace()).centerCrop()
                .into((ImageView) helper.getView(R.id.gongnengVideo));

        helper.setText(R.id.video_name, item.getNick());
        // Appends the suffix directly, with no space: age 25 is shown as "25Age".
        helper.setText(R.id.video_age, item.getAge() + "Age");
        helper.setText(R.id.video_constellation, item.getConstellation());
        helper.setText(R.id.video_sing, item.getSign());
    }
}
