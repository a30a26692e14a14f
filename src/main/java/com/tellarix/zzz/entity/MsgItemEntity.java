package com.tellarix.zzz.entity;

import com.tellarix.zzz.greendaodb.DaoSession;
import com.tellarix.zzz.greendaodb.MsgEntityDao;
import com.tellarix.zzz.greendaodb.MsgItemEntityDao;

import org.greenrobot.greendao.DaoException;

import java.util.List;

/**
 * A conversation row kept locally (table MSG_ITEM_ENTITY), with its messages as a to-many relation.
 */
public class MsgItemEntity {

    private Long id;
    private String toUserName;
    private Long toUserId;
    private String toUserIcon;
    private String lastMsg;
    private long time;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MsgItemEntityDao myDao;

    /**
     * Cached relation. Null means it has not been loaded yet or was reset, and getMsgEntityList()
     * then fills it.
     */
    private List<MsgEntity> msgEntityList;

    public MsgItemEntity(Long id, String toUserName, Long toUserId, String toUserIcon, String lastMsg, long time) {
        this.id = id;
        this.toUserName = toUserName;
        this.toUserId = toUserId;
        this.toUserIcon = toUserIcon;
        this.lastMsg = lastMsg;
        this.time = time;
    }

    public MsgItemEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getToUserName() {
        return this.toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public Long getToUserId() {
        return this.toUserId;
    }

    public void setToUserId(Long toUserId) {
        this.toUserId = toUserId;
    }

    public String getToUserIcon() {
        return this.toUserIcon;
    }

    public void setToUserIcon(String toUserIcon) {
        this.toUserIcon = toUserIcon;
    }

    public String getLastMsg() {
        return this.lastMsg;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<MsgEntity> getMsgEntityList() {
        // Once loaded, the same list is returned until resetMsgEntityList(). Messages saved after
        // that are not seen until a reset.
        if (msgEntityList == null) {
            final DaoSession daoSession = this.daoSession;
            // The session is set only through __setDaoSession. A new or deserialized entity has
            // none, because the field is transient.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MsgEntityDao targetDao = daoSession.getMsgEntityDao();
            // The query runs outside the lock, so two threads may both query. The first to store
            // its list wins, and both callers then get that list.
            List<MsgEntity> msgEntityListNew = targetDao.queryByMsgId(id);
            synchronized (this) {
                if (msgEntityList == null) {
                    msgEntityList = msgEntityListNew;
                }
            }
        }
        return msgEntityList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetMsgEntityList() {
        msgEntityList = null;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is null until __setDaoSession is given a non-null session, and null again after it
        // is given null.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity. Relation loading, delete, refresh and update then
        // throw DaoException.
        myDao = daoSession != null ? daoSession.getMsgItemEntityDao() : null;
    }

}
