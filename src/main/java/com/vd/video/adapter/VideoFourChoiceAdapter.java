package com.vd.video.adapter;

import androidx.annotation.Nullable;

import com.miriria.base_self_innovate.model.vo.VideoListResponse;

import java.util.List;

/**
 * Horizontal choice strip of the video tab: one cover and title per video, bound as the popular grid's cells.
 */
public class VideoFourChoiceAdapter extends VideoOneAdapter {

    /**
     * Binds exactly like VideoOneAdapter; only the layout passed in differs.
     */
    public VideoFourChoiceAdapter(int layoutResId, @Nullable List<VideoListResponse> data) {
        super(layoutResId, data);
    }
}
