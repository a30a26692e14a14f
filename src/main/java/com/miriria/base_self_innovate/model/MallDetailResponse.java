/*
 * Carries one mall item, its list of MallNormVo options and a hasBuy flag as one serializable
 * object; the accessors only read or assign the public fields.
 */
package com.miriria.base_self_innovate.model;

import com.miriria.base_self_innovate.model.vo.MallItemVo;
import com.miriria.base_self_innovate.model.vo.MallNormVo;

import java.io.Serializable;
import java.util.List;

public class MallDetailResponse implements Serializable {

    public MallItemVo mallItemVo;
    public List<MallNormVo> mallNormVos;
    /**
     * Primitive, so an instance that was never given a value reads false; the getter is isHasBuy,
     * so the bean property is named hasBuy.
     */
    public boolean hasBuy;

    public MallItemVo getMallItemVo() {
        return mallItemVo;
    }

    public List<MallNormVo> getMallNormVos() {
        return mallNormVos;
    }

    public boolean isHasBuy() {
        return hasBuy;
    }

    public void setHasBuy(boolean hasBuy) {
        this.hasBuy = hasBuy;
    }

    public void setMallItemVo(MallItemVo mallItemVo) {
        this.mallItemVo = mallItemVo;
    }

    public void setMallNormVos(List<MallNormVo> mallNormVos) {
        this.mallNormVos = mallNormVos;
    }
}
