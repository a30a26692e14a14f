/*
 * Serializable holder of a resource URL with an integer width and height, as public fields that
 * also have getters and setters.
 */
package com.miriria.base_self_innovate.model.vo;

import java.io.Serializable;

public class CircleResourceVo implements Serializable {
    public String url;
    /**
     * Width and height stay 0 when never set.
     */
    public int width;
    public int height;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
