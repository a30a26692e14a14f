/*
 * Keeps the login data, configuration and an article object in static fields. It hands them out
 * with every nested object filled in, so callers can chain getters without null checks. On first
 * use, the getters create empty LoginResponse, ConfigResponse, UserVo, UserTokenVo, SwitchVo and
 * ConfigVo objects. The login data's ConfigVo is linked to the configuration's own ConfigVo.
 * Static accessors are synchronized on the class, and the other methods forward to them.
 */
package com.miriria.base_self_innovate.util;

import com.miriria.base_self_innovate.model.ConfigResponse;
import com.miriria.base_self_innovate.model.LoginResponse;
import com.miriria.base_self_innovate.model.vo.ArticleVo;
import com.miriria.base_self_innovate.model.vo.ConfigVo;
import com.miriria.base_self_innovate.model.vo.SwitchVo;
import com.miriria.base_self_innovate.model.vo.UserTokenVo;
import com.miriria.base_self_innovate.model.vo.UserVo;

public class AppConfigHolder {

    private static final AppConfigHolder INSTANCE = new AppConfigHolder();

    private static LoginResponse loginResponse;
    private static ConfigResponse configResponse;
    private static ArticleVo articleVo;
    private static ConfigVo sharedConfigVo;

    private AppConfigHolder() {
    }

    public static AppConfigHolder getInstance() {
        return INSTANCE;
    }

    public ConfigVo getConfigVo() {
        return getConfigResponse().getConfigVo();
    }

    public UserVo getUserVo() {
        return getLoginResponse().getUserVo();
    }

    public static synchronized LoginResponse getLoginResponse() {
        if (loginResponse == null) {
            loginResponse = new LoginResponse();
        }
        if (loginResponse.getUserVo() == null) {
            loginResponse.setUserVo(new UserVo());
        }
        if (loginResponse.getUserTokenVo() == null) {
            loginResponse.setUserTokenVo(new UserTokenVo());
        }
        if (loginResponse.getSwitchVo() == null) {
            loginResponse.setSwitchVo(new SwitchVo());
        }
        // Re-links when the login data has no ConfigVo or still holds the one copied earlier, so a
        // ConfigVo set by other code is kept. Example: link to A's ConfigVo, then call
        // setConfigResponse(B). The next call finds A's ConfigVo equal to sharedConfigVo and
        // switches both to B's.
        if (loginResponse.getConfigVo() == null || loginResponse.getConfigVo() == sharedConfigVo) {
            sharedConfigVo = getConfigResponse().getConfigVo();
            loginResponse.setConfigVo(sharedConfigVo);
        }
        return loginResponse;
    }

    public static LoginResponse getLoginData() {
        return getLoginResponse();
    }

    public static LoginResponse getUserInfo() {
        return getLoginResponse();
    }

    public static LoginResponse getUserData() {
        return getLoginResponse();
    }

    public static LoginResponse getUserConfig() {
        return getLoginResponse();
    }

    public static synchronized void setLoginResponse(LoginResponse response) {
        loginResponse = response;
    }

    public static void setLoginData(LoginResponse response) {
        setLoginResponse(response);
    }

    /**
     * Logged in means a nonzero userId and a non-empty token. After clear() both are fresh
     * defaults, so this returns false.
     */
    public static synchronized boolean isLogin() {
        LoginResponse response = getLoginResponse();
        String token = response.getUserTokenVo().getToken();
        return response.getUserVo().getUserId() != 0 && token != null && token.length() > 0;
    }

    public static synchronized ConfigResponse getConfigResponse() {
        if (configResponse == null) {
            configResponse = new ConfigResponse();
        }
        if (configResponse.getConfigVo() == null) {
            configResponse.setConfigVo(new ConfigVo());
        }
        return configResponse;
    }

    public static ConfigResponse getAppConfig() {
        return getConfigResponse();
    }

    public static synchronized void setConfigResponse(ConfigResponse response) {
        configResponse = response;
    }

    public static void setAppConfig(ConfigResponse response) {
        setConfigResponse(response);
    }

    public static synchronized ArticleVo getArticleVo() {
        if (articleVo != null) {
            return articleVo;
        }
        // A set articleVo comes first, then the configuration's. Failing both, a new empty
        // ArticleVo is returned without being stored, so each such call gives a different object.
        ArticleVo fromConfig = getConfigResponse().getArticleVo();
        return fromConfig != null ? fromConfig : new ArticleVo();
    }

    public static synchronized void setArticleVo(ArticleVo vo) {
        articleVo = vo;
    }

    /**
     * Drops only the login data. The next getLoginResponse rebuilds empty login data linked to the
     * current ConfigVo.
     */
    public static synchronized void clear() {
        loginResponse = null;
    }
}
