/*
 * Serializable holder for a login reply. The user, token and switch parts start as empty objects,
 * and configVo starts null. CommonParams.userInfo reads the user id and token from it.
 */
package com.miriria.base_self_innovate.model;

import com.miriria.base_self_innovate.model.vo.ConfigVo;
import com.miriria.base_self_innovate.model.vo.SwitchVo;
import com.miriria.base_self_innovate.model.vo.UserTokenVo;
import com.miriria.base_self_innovate.model.vo.UserVo;
import java.io.Serializable;

public class LoginResponse implements Serializable {
    /**
     * Default instances mean a newly built response returns objects rather than null from
     * getUserVo and getUserTokenVo, unless a setter or deserialisation replaces them.
     */
    public UserVo userVo = new UserVo();
    public UserTokenVo userTokenVo = new UserTokenVo();
    public SwitchVo switchVo = new SwitchVo();
    public ConfigVo configVo;

    public UserVo getUserVo() {
        return userVo;
    }

    public void setUserVo(UserVo userVo) {
        this.userVo = userVo;
    }

    public UserTokenVo getUserTokenVo() {
        return userTokenVo;
    }

    public void setUserTokenVo(UserTokenVo userTokenVo) {
        this.userTokenVo = userTokenVo;
    }

    public SwitchVo getSwitchVo() {
        return switchVo;
    }

    public void setSwitchVo(SwitchVo switchVo) {
        this.switchVo = switchVo;
    }

    public ConfigVo getConfigVo() {
        return configVo;
    }

    public void setConfigVo(ConfigVo configVo) {
        this.configVo = configVo;
    }
}
