/*
 * Describes one option of a mall item by boxed id, title and BigDecimal price, as a serializable
 * object with plain accessors.
 */
package com.miriria.base_self_innovate.model.vo;

import java.io.Serializable;
import java.math.BigDecimal;

public class MallNormVo implements Serializable {
    /**
     * 规格id
     */
    public Long mallNormId;
    /**
     * 规格名称
     */
    public String normTitle;
    /**
     * 商品价格
     */
    public BigDecimal price;

    public Long getMallNormId() {
        return mallNormId;
    }

    public String getNormTitle() {
        return normTitle;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setMallNormId(Long mallNormId) {
        this.mallNormId = mallNormId;
    }

    public void setNormTitle(String normTitle) {
        this.normTitle = normTitle;
    }

    /**
     * Stores the value as given, with no scale or rounding applied, so 5 and 5.00 remain distinct
     * BigDecimal values.
     */
    public void setPrice(BigDecimal price) {
        this.price = price;
    }
}
