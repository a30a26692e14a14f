/*
 * Serializable video entry with a long id, a title, a video URL and an image URL, as public fields
 * with getters and setters.
 */
package com.miriria.base_self_innovate.model.vo;

import java.io.Serializable;

public class VideoVo implements Serializable {
    /**
     * videoId stays 0 when never set, so a 0 cannot be told apart from a missing id.
     */
    public long videoId;
    public String title;
    public String videoUrl;
    public String imageUrl;

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
