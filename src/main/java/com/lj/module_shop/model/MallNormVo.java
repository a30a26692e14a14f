/*
 * Holds one norm choice for an item, with its id, title and exact BigDecimal price. Its mallNormId
 * is what NetWorkRequest.payOrder sends as mallNormId.
 */
package com.lj.module_shop.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class MallNormVo implements Serializable{

    public Long mallNormId;
    public String normTitle;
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

    public void setPrice(BigDecimal price) {
        this.price = price;
    }
}
