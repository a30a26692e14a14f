/*
 * Wraps a list of VipItemVo. Its only constructor takes that list, so new VipItemResponse() with
 * no argument does not compile.
 */
package com.miriria.base_self_innovate.model;

import com.miriria.base_self_innovate.model.vo.VipItemVo;

import java.util.List;

public class VipItemResponse {
    public List<VipItemVo> data;

    /**
     * Keeps the given list reference itself, so later changes to that list show through getData.
     */
    public VipItemResponse(List<VipItemVo> data) {
        this.data = data;
    }

    public List<VipItemVo> getData() {
        return data;
    }

    public void setData(List<VipItemVo> data) {
        this.data = data;
    }
}
