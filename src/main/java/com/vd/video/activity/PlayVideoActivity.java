/*
 * Plays one video full screen with a poster and a title header. onCreate reads the three extras,
 * shows the title, wires the back icon to finish, and hands the URL and title to the JiaoZi player
 * before loading the poster and starting playback. Playback starts only in onCreate, so after
 * onPause releases it, returning to the screen does not resume it.
 */
package com.vd.video.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.miriria.base_self_innovate.base_.BaseActivity;
import com.vd.video.R;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * Plays one video from the video tab with the JiaoZi player; extras videoUrl, videoImg and title.
 */
@Route(path = "/video/play_video_activity")
public class PlayVideoActivity extends BaseActivity {

    public JzvdStd player;
    public TextView tvTitle;

    public String videoUrl;
    public String videoImg;
    public String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        videoUrl = getIntent().getStringExtra("videoUrl");
        videoImg = getIntent().getStringExtra("videoImg");
        title = getIntent().getStringExtra("title");

        tvTitle = findViewById(R.id.tv_play_video_title);
        tvTitle.setText(title);
        findViewById(R.id.iv_play_video_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        player = findViewById(R.id.jz_video);
        // setUp has to come before startVideo, which plays the URL given here.
        player.setUp(videoUrl, title);
        Glide.with(this).load(videoImg).centerCrop().into(player.posterImageView);
        player.startVideo();
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press itself, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing every player on pause stops sound and frees the decoder once the screen is
        // hidden.
        Jzvd.releaseAllVideos();
    }
}
