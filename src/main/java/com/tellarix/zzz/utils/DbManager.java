package com.tellarix.zzz.utils;

import android.content.Context;

import com.miriria.base_self_innovate.base_.BaseApplication;
import com.miriria.base_self_innovate.model.vo.UserVo;
import com.tellarix.zzz.entity.UserEntity;
import com.tellarix.zzz.greendaodb.DaoMaster;
import com.tellarix.zzz.greendaodb.DaoSession;
import com.tellarix.zzz.greendaodb.UserEntityDao;


/**
 * Opens the app's greenDAO database once and hands out its one session.
 */
public class DbManager {

    public static final String DB_NAME = "tellarix.db";

    /**
     * volatile so the double-checked read in getDbManager never sees a partly built instance.
     */
    private static volatile DbManager dbManager;

    private final DaoMaster daoMaster;
    private final DaoSession daoSession;

    private DbManager(Context context) {
        // DevOpenHelper drops all tables when the schema version rises.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        daoMaster = new DaoMaster(helper.getWritableDb());
        daoSession = daoMaster.newSession();
    }

    public static DbManager getDbManager() {
        if (dbManager == null) {
            synchronized (DbManager.class) {
                if (dbManager == null) {
                    // Reached only when init has not run, and falls back to the application
                    // context.
                    dbManager = new DbManager(BaseApplication.getContext());
                }
            }
        }
        return dbManager;
    }

    /**
     * Opens the database for this application start (called by BaseApplication).
     */
    public static synchronized DbManager init(Context context) {
        // Each call opens a new helper and replaces the shared instance.
        dbManager = new DbManager(context);
        return dbManager;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public DaoMaster getDaoMaster() {
        return daoMaster;
    }

    /**
     * Makes the given user the one local user row (the Me tab shows row 0).
     */
    public void saveUser(UserVo userVo) {
        UserEntityDao dao = daoSession.getUserEntityDao();
        // Deleting first leaves exactly one row. If the insert throws, the table is left empty.
        dao.deleteAll();
        dao.insert(new UserEntity(null, userVo.getUserId(), userVo.getNick(), userVo.getAge(),
                userVo.getConstellation(), userVo.getFace()));
    }
}
