package com.yy.chat.model.chat;

/**
 * Content of an image message (contentType 2): the picture's URL and its pixel size.
 */
public class ImageChat {
    public String imgUrl;
    /**
     * Pixel size of the picture, not of any on-screen view.
     */
    public int width;
    public int height;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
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
