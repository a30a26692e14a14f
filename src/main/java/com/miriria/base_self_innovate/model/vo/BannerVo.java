/*
 * Describes one banner by title, image URL, target, target type and id, with the type and id boxed
 * so they can be absent.
 */
package com.miriria.base_self_innovate.model.vo;

public class BannerVo {

    /**
     * 标题
     */
    public String title;
    public String imageUrl;
    /**
     * 跳转目标
     */
    public String target;
    /**
     * 跳转类型
     */
    public Byte targetType;
    /**
     * 主键id
     */
    public Integer bannerId;

    /**
     * Integer, not int, so a missing id reads null rather than 0, and auto-unboxing that null
     * throws NullPointerException.
     */
    public Integer getBannerId() {
        return bannerId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTarget() {
        return target;
    }

    /**
     * Returns the boxed Byte, which is null when never set; unboxing it into a byte then throws
     * NullPointerException.
     */
    public Byte getTargetType() {
        return targetType;
    }

    public String getTitle() {
        return title;
    }

    public void setBannerId(Integer bannerId) {
        this.bannerId = bannerId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTargetType(Byte targetType) {
        this.targetType = targetType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
