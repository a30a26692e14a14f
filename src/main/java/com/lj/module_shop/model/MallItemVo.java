/*
 * Holds one shop item as public fields with getters and setters, and is Serializable. It is nested
 * inside MallOrderVo. Each setter stores the reference it is given, and each getter returns that
 * same reference.
 */
package com.lj.module_shop.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class MallItemVo  implements Serializable{

    public Long mallItemId;
    public String title;
    public String remark;
    /**
     * BigDecimal keeps the price exact instead of rounding it as a binary double would.
     */
    public BigDecimal displayPrice;
    /**
     * The three URL lists stay null until they are set, and each setter keeps the caller's list
     * object.
     */
    public List<String> comUrls;
    public List<String> comDetailUrls;
    public List<String> comNoticeUrls;

    public List<String> getComDetailUrls() {
        return comDetailUrls;
    }

    public List<String> getComNoticeUrls() {
        return comNoticeUrls;
    }

    public List<String> getComUrls() {
        return comUrls;
    }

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

    /**
     * The mallItemId value is what NetWorkRequest.payOrder sends as mallItemId and what
     * getCommodity sends as extId.
     */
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
