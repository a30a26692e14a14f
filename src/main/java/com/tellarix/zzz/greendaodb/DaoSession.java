/*
 * Builds one DAO per entity from the master's config map and registers each under its entity
 * class, so greenDAO's generic session calls can find it. MsgItemEntity reaches MsgEntityDao
 * through this session to load its messages. It also gets its own DAO here for delete, refresh and
 * update. Each config is cloned and given its own identity scope before any DAO is built from it.
 */
package com.tellarix.zzz.greendaodb;

import com.tellarix.zzz.entity.FocusEntity;
import com.tellarix.zzz.entity.MsgEntity;
import com.tellarix.zzz.entity.MsgItemEntity;
import com.tellarix.zzz.entity.UserEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The one session of the app's local database, holding a DAO for each entity.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the master's configs; each carries the identity scope that
     * clear empties.
     */
    private final DaoConfig focusEntityDaoConfig;
    private final DaoConfig msgEntityDaoConfig;
    private final DaoConfig msgItemEntityDaoConfig;
    private final DaoConfig userEntityDaoConfig;

    private final FocusEntityDao focusEntityDao;
    private final MsgEntityDao msgEntityDao;
    private final MsgItemEntityDao msgItemEntityDao;
    private final UserEntityDao userEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that the identity scope set up on the next line belongs to this session alone
        // and is not shared with other sessions made from the same DaoMaster.
        focusEntityDaoConfig = daoConfigMap.get(FocusEntityDao.class).clone();
        focusEntityDaoConfig.initIdentityScope(type);

        msgEntityDaoConfig = daoConfigMap.get(MsgEntityDao.class).clone();
        msgEntityDaoConfig.initIdentityScope(type);

        msgItemEntityDaoConfig = daoConfigMap.get(MsgItemEntityDao.class).clone();
        msgItemEntityDaoConfig.initIdentityScope(type);

        userEntityDaoConfig = daoConfigMap.get(UserEntityDao.class).clone();
        userEntityDaoConfig.initIdentityScope(type);

        // Built only after every config has its scope, since each DAO reads its config's identity
        // scope when it is constructed.
        focusEntityDao = new FocusEntityDao(focusEntityDaoConfig, this);
        msgEntityDao = new MsgEntityDao(msgEntityDaoConfig, this);
        msgItemEntityDao = new MsgItemEntityDao(msgItemEntityDaoConfig, this);
        userEntityDao = new UserEntityDao(userEntityDaoConfig, this);

        registerDao(FocusEntity.class, focusEntityDao);
        registerDao(MsgEntity.class, msgEntityDao);
        registerDao(MsgItemEntity.class, msgItemEntityDao);
        registerDao(UserEntity.class, userEntityDao);
    }

    /**
     * Empties every identity scope, so later queries build fresh objects instead of returning
     * cached ones; the database itself is not touched.
     */
    public void clear() {
        focusEntityDaoConfig.clearIdentityScope();
        msgEntityDaoConfig.clearIdentityScope();
        msgItemEntityDaoConfig.clearIdentityScope();
        userEntityDaoConfig.clearIdentityScope();
    }

    public FocusEntityDao getFocusEntityDao() {
        return focusEntityDao;
    }

    public MsgEntityDao getMsgEntityDao() {
        return msgEntityDao;
    }

    public MsgItemEntityDao getMsgItemEntityDao() {
        return msgItemEntityDao;
    }

    public UserEntityDao getUserEntityDao() {
        return userEntityDao;
    }
}
