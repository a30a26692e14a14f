/*
 * Maps MsgEntity objects to the MSG_ENTITY table for greenDAO. It provides the schema methods,
 * statement binding at the column ordinal plus one, cursor reading from an offset, and key
 * handling on _id. It adds queryByMsgId, which builds one parameterised query on first use and
 * keeps it in a field shared by all callers. Each thread then gets its own copy before the msgId
 * parameter is set. MSG_ID and LAST_TIME are NOT NULL and always bound; the two text columns may
 * hold NULL.
 */
package com.tellarix.zzz.greendaodb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;


import com.tellarix.zzz.entity.MsgEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "MSG_ENTITY".
*/
public class MsgEntityDao extends AbstractDao<MsgEntity, Long> {

    public static final String TABLENAME = "MSG_ENTITY";

    /**
     * Properties of entity MsgEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * MsgId is declared as Long, but its column is NOT NULL and bindValues binds it with
         * bindLong, so an entity must carry a value before it is saved.
         */
        public final static Property MsgId = new Property(1, Long.class, "msgId", false, "MSG_ID");
        public final static Property ToUserMsg = new Property(2, String.class, "toUserMsg", false, "TO_USER_MSG");
        public final static Property RecMsg = new Property(3, String.class, "recMsg", false, "REC_MSG");
        public final static Property LastTime = new Property(4, long.class, "lastTime", false, "LAST_TIME");
    }

    /**
     * Built lazily by queryByMsgId and shared by every caller. It stays null until the first call.
     */
    public Query<MsgEntity> query;

    public MsgEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MSG_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MSG_ID\" INTEGER NOT NULL ," + // 1: msgId
                "\"TO_USER_MSG\" TEXT," + // 2: toUserMsg
                "\"REC_MSG\" TEXT," + // 3: recMsg
                "\"LAST_TIME\" INTEGER NOT NULL );"); // 4: lastTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MSG_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, MsgEntity entity) {
        // Clearing first stops a skipped null text from keeping the previous row's binding, so
        // NULL is stored instead.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound so AUTOINCREMENT assigns the key, which updateKeyAfterInsert
        // writes back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMsgId());
 
        String toUserMsg = entity.getToUserMsg();
        if (toUserMsg != null) {
            stmt.bindString(3, toUserMsg);
        }
 
        String recMsg = entity.getRecMsg();
        if (recMsg != null) {
            stmt.bindString(4, recMsg);
        }
        stmt.bindLong(5, entity.getLastTime());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, MsgEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMsgId());
 
        String toUserMsg = entity.getToUserMsg();
        if (toUserMsg != null) {
            stmt.bindString(3, toUserMsg);
        }
 
        String recMsg = entity.getRecMsg();
        if (recMsg != null) {
            stmt.bindString(4, recMsg);
        }
        stmt.bindLong(5, entity.getLastTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MsgEntity readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal. Nullable texts become null, while MSG_ID
        // and LAST_TIME are read directly because the schema forbids NULL in them.
        MsgEntity entity = new MsgEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // msgId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // toUserMsg
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // recMsg
            cursor.getLong(offset + 4) // lastTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MsgEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgId(cursor.getLong(offset + 1));
        entity.setToUserMsg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRecMsg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLastTime(cursor.getLong(offset + 4));
     }
    
    @Override
    public final Long updateKeyAfterInsert(MsgEntity entity, long rowId) {
        // Copies the key SQLite assigned on insert into the entity, so hasKey reports it as
        // stored.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MsgEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    
    /** Returns the entities whose msgId equals the given value; the query is built once and reused. */
    public List<MsgEntity> queryByMsgId(Long msgId) {
        // Locking the DAO means two threads calling this at the same time build only one shared
        // query.
        synchronized (this) {
            if (query == null) {
                QueryBuilder<MsgEntity> queryBuilder = queryBuilder();
                // eq(null) reserves parameter slot 0 with a placeholder value. Each call replaces
                // that value below before running the query.
                queryBuilder.where(Properties.MsgId.eq(null));
                query = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy for the calling thread, so setting the parameter cannot
        // change a query another thread is running. For example, queryByMsgId(42L) lists every row
        // whose MSG_ID is 42, or returns an empty list if none match.
        Query<MsgEntity> query = this.query.forCurrentThread();
        query.setParameter(0, msgId);
        return query.list();
    }

    @Override
    public boolean hasKey(MsgEntity entity) {
        // A null id marks an entity that has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
