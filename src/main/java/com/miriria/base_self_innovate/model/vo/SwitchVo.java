/*
 * Serializable flag for a VIP entrance. It is false until set, and AppConfigHolder creates an
 * empty one when the login data lacks it.
 */
package com.miriria.base_self_innovate.model.vo;

import java.io.Serializable;

public class SwitchVo implements Serializable {
    public boolean hasVipEntrance;

    public boolean isHasVipEntrance() {
        return hasVipEntrance;
    }

    public void setHasVipEntrance(boolean hasVipEntrance) {
        this.hasVipEntrance = hasVipEntrance;
    }
}
