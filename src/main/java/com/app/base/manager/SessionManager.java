package com.app.base.manager;

import com.miriria.base_self_innovate.model.vo.UserVo;
import com.miriria.base_self_innovate.util.AppConfigHolder;
import com.miriria.base_self_innovate.util.LogUtils;
import com.tellarix.zzz.utils.DbManager;

/**
 * Starts and ends the user's session. The login itself is kept in AppConfigHolder and
 * UserIdHolder by the login screens before onLogin is called.
 */
public class SessionManager {

    /**
     * Created eagerly at class load, so every caller shares this one instance without locking.
     */
    private static final SessionManager INSTANCE = new SessionManager();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /**
     * After a login: writes the logged-in user as the local user row that the Me tab shows.
     */
    public void onLogin() {
        // Requires the login screens to have stored the login data already; this call only reads
        // it.
        UserVo userVo = AppConfigHolder.getLoginData().getUserVo();
        DbManager.getDbManager().saveUser(userVo);
        LogUtils.log("session started for user " + userVo.getUserId());
    }
}
