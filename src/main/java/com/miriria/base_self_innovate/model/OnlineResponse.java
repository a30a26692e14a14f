/*
 * Combines an integer dataType with a MatchUserVo and an OnlineUserVo in one object, with a plain
 * accessor for each.
 */
package com.miriria.base_self_innovate.model;

import com.miriria.base_self_innovate.model.vo.MatchUserVo;
import com.miriria.base_self_innovate.model.vo.OnlineUserVo;

public class OnlineResponse {
    /**
     * Stored next to the two user objects, but nothing in this class ties its value to which of
     * them is set, so a reader has to check each one for null itself.
     */
    public int dataType;
    public MatchUserVo matchUserVo;
    public OnlineUserVo onlineUserVo;

    public int getDataType() {
        return dataType;
    }

    public MatchUserVo getMatchUserVo() {
        return matchUserVo;
    }

    public OnlineUserVo getOnlineUserVo() {
        return onlineUserVo;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setMatchUserVo(MatchUserVo matchUserVo) {
        this.matchUserVo = matchUserVo;
    }

    public void setOnlineUserVo(OnlineUserVo onlineUserVo) {
        this.onlineUserVo = onlineUserVo;
    }
}
