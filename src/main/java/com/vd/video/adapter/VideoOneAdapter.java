/*
 * Binds each video list item to a grid cell. Glide loads the item's cover, centre-cropped, into
 * iv_video_cover, and the title goes into tv_video_title. LoadMoreModule gives the adapter the
 * library's load-more support.
 */
package com.vd.video.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miriria.base_self_innovate.model.vo.VideoListResponse;
import com.vd.video.R;

import java.util.List;

/**
 * Two-column popular grid of the video tab: one cover and title per video.
 */
public class VideoOneAdapter extends BaseQuickAdapter<VideoListResponse, BaseViewHolder> implements LoadMoreModule {

    public VideoOneAdapter(int layoutResId, @Nullable List<VideoListResponse> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VideoListResponse item) {
        // An item without a video object leaves the cell's views as they were, with no cover load
        // and no title set.
        if (item.getVideoVo() == null) {
            return;
        }
        Glide.with(getContext()).load(item.getVideoVo().getImageUrl()).centerCrop()
                .into((ImageView) helper.getView(R.id.iv_video_cover));
        helper.setText(R.id.tv_video_title, item.getVideoVo().getTitle());
    }
}
