/*
 * Describes one mall item: a boxed id, a remark, a title, a BigDecimal display price and three
 * string lists, as a serializable object with plain accessors.
 */
package com.miriria.base_self_innovate.model.vo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class MallItemVo implements Serializable {

    public Long mallItemId;
    /**
     * 商品备注
     */
    public String remark;
    /**
     * 标题
     */
    public String title;
    /**
     * 商品展示
     */
    public BigDecimal displayPrice;
    /**
     * 商品主图
     */
    public List<String> comUrls;
    /**
     * 详情介绍
     */
    public List<String> comDetailUrls;
    /**
     * 商品须知
     */
    public List<String> comNoticeUrls;

    /**
     * Returns the stored list itself, not a copy, so a caller that adds to it changes this item.
     * The same holds for the other two lists and for all three setters.
     */
    public List<String> getComDetailUrls() {
        return comDetailUrls;
    }

    public List<String> getComNoticeUrls() {
        return comNoticeUrls;
    }

    public List<String> getComUrls() {
        return comUrls;
    }

    /**
     * BigDecimal equals also compares scale, so 10.0 and 10.00 are unequal by equals while
     * compareTo gives 0; use compareTo to compare prices.
     */
    public BigDecimal getDisplayPrice() {
        return displayPrice;
    }

    public Long getMallItemId() {
        return mallItemId;
    }

    public String getRemark() {
        return remark;
    }

    public String getTitle() {
        return title;
    }

    public void setComDetailUrls(List<String> comDetailUrls) {
        this.comDetailUrls = comDetailUrls;
    }

    public void setComNoticeUrls(List<String> comNoticeUrls) {
        this.comNoticeUrls = comNoticeUrls;
    }

    public void setComUrls(List<String> comUrls) {
        this.comUrls = comUrls;
    }

    public void setDisplayPrice(BigDecimal displayPrice) {
        this.displayPrice = displayPrice;
    }

    public void setMallItemId(Long mallItemId) {
        this.mallItemId = mallItemId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
