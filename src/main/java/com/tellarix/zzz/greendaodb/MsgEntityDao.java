package com.tellarix.zzz.greendaodb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.data.db.session.DaoSession;

import com.tellarix.zzz.entity.MsgEntity;

import j.a.b.a_2;
import j.a.b.g_2;
import j.a.b.h.c_2;
import j.a.b.k.e_2;
import j.a.b.k.f_2;

import java.util.List;

/**
 * DAO for table "MSG_ENTITY".
*/
public class MsgEntityDao extends a_2<MsgEntity, Long> {

    public static final String TABLENAME = "MSG_ENTITY";

    /**
     * Properties of entity MsgEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static g_2 Id = new g_2(0, Long.class, "id", true, "_id");
        /**
         * The property is typed Long, but the column is NOT NULL and is read with getLong, so a
         * stored NULL is never expected.
         */
        public final static g_2 MsgId = new g_2(1, Long.class, "msgId", false, "MSG_ID");
        public final static g_2 ToUserMsg = new g_2(2, String.class, "toUserMsg", false, "TO_USER_MSG");
        public final static g_2 RecMsg = new g_2(3, String.class, "recMsg", false, "REC_MSG");
        public final static g_2 LastTime = new g_2(4, long.class, "lastTime", false, "LAST_TIME");
    }

    /**
     * Built lazily by queryByMsgId and shared across threads; each caller works on a copy of it.
     */
    public e_2<MsgEntity> query;

    public MsgEntityDao(j.a.b.j.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(j.a.b.h.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.a("CREATE TABLE " + constraint + "\"MSG_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MSG_ID\" INTEGER NOT NULL ," + // 1: msgId
                "\"TO_USER_MSG\" TEXT," + // 2: toUserMsg
                "\"REC_MSG\" TEXT," + // 3: recMsg
                "\"LAST_TIME\" INTEGER NOT NULL );"); // 4: lastTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(j.a.b.h.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MSG_ENTITY\"";
        db.a(sql);
    }

    @Override
    public final void a(c_2 stmt, MsgEntity entity) {
        // Position 1 is left unbound for a null id, so the row takes the next autoincrement key.
        stmt.a();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.a(1, id);
        }
        // The getter's result is bound as a long, so a null msgId would fail here.
        stmt.a(2, entity.getMsgId());
 
        String toUserMsg = entity.getToUserMsg();
        if (toUserMsg != null) {
            stmt.a(3, toUserMsg);
        }
 
        String recMsg = entity.getRecMsg();
        if (recMsg != null) {
            stmt.a(4, recMsg);
        }
        stmt.a(5, entity.getLastTime());
    }

    @Override
    public final void a(SQLiteStatement stmt, MsgEntity entity) {
        // Clearing first stops a skipped null text field from inheriting a value from the row
        // bound before.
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
    public Long b(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MsgEntity a(Cursor cursor, int offset) {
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
    public void a(Cursor cursor, MsgEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgId(cursor.getLong(offset + 1));
        entity.setToUserMsg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRecMsg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLastTime(cursor.getLong(offset + 4));
     }
    
    @Override
    public final Long a(MsgEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long d(MsgEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    
    /** Returns the entities whose msgId equals the given value; the query is built once and reused. */
    public List<MsgEntity> queryByMsgId(Long msgId) {
        // The lock only guards the one-time build; after that the shared query is read without
        // locking.
        synchronized (this) {
            if (query == null) {
                f_2<MsgEntity> queryBuilder = f();
                // The null given here is only a placeholder for parameter 0, which each call fills
                // in.
                queryBuilder.a(Properties.MsgId.a(null));
                query = queryBuilder.a();
            }
        }
        // A per-call copy is taken so that concurrent callers setting parameter 0 do not overwrite
        // each other.
        e_2<MsgEntity> query = this.query.b();
        query.a_7(0, msgId);
        return query.c();
    }

}
