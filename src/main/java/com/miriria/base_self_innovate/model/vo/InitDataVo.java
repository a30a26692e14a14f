/*
 * Serializable holder of one long uniqueId, which is 0 until set.
 */
package com.miriria.base_self_innovate.model.vo;

import java.io.Serializable;

public class InitDataVo implements Serializable {
    public long uniqueId;

    public long getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(long uniqueId) {
        this.uniqueId = uniqueId;
    }
}
