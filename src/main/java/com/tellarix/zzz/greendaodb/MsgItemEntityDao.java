/*
 * Maps MsgItemEntity objects to the MSG_ITEM_ENTITY table for greenDAO. It creates and drops the
 * schema, binds an entity into a statement at the column ordinal plus one, rebuilds entities from
 * cursor columns starting at an offset, and handles the _id key. Every column except _id is NOT
 * NULL, so binding skips nothing. The DAO keeps the DaoSession it was built with and hands it to
 * each entity it attaches.
 */
package com.tellarix.zzz.greendaodb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;


import com.tellarix.zzz.entity.MsgItemEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "MSG_ITEM_ENTITY".
*/
public class MsgItemEntityDao extends AbstractDao<MsgItemEntity, Long> {

    public static final String TABLENAME = "MSG_ITEM_ENTITY";

    /**
     * Properties of entity MsgItemEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ToUserName = new Property(1, String.class, "toUserName", false, "TO_USER_NAME");
        public final static Property ToUserId = new Property(2, Long.class, "toUserId", false, "TO_USER_ID");
        public final static Property ToUserIcon = new Property(3, String.class, "toUserIcon", false, "TO_USER_ICON");
        public final static Property LastMsg = new Property(4, String.class, "lastMsg", false, "LAST_MSG");
        public final static Property Time = new Property(5, long.class, "time", false, "TIME");
    }

    /**
     * Kept from the constructor so attachEntity can give each attached entity the same session.
     */
    public DaoSession daoSession;

    public MsgItemEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All text columns are NOT NULL, so a row cannot be stored without a name, an icon and a
        // last message.
        db.execSQL("CREATE TABLE " + constraint + "\"MSG_ITEM_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TO_USER_NAME\" TEXT NOT NULL ," + // 1: toUserName
                "\"TO_USER_ID\" INTEGER NOT NULL ," + // 2: toUserId
                "\"TO_USER_ICON\" TEXT NOT NULL ," + // 3: toUserIcon
                "\"LAST_MSG\" TEXT NOT NULL ," + // 4: lastMsg
                "\"TIME\" INTEGER NOT NULL );"); // 5: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MSG_ITEM_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, MsgItemEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // There are no null checks here: the name, icon and message must be non-null strings.
        // Their columns forbid NULL, and Android statements reject a null bindString argument.
        stmt.bindString(2, entity.getToUserName());
        stmt.bindLong(3, entity.getToUserId());
        stmt.bindString(4, entity.getToUserIcon());
        stmt.bindString(5, entity.getLastMsg());
        stmt.bindLong(6, entity.getTime());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, MsgItemEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Same order and the same non-null requirement as the DatabaseStatement version.
        stmt.bindString(2, entity.getToUserName());
        stmt.bindLong(3, entity.getToUserId());
        stmt.bindString(4, entity.getToUserIcon());
        stmt.bindString(5, entity.getLastMsg());
        stmt.bindLong(6, entity.getTime());
    }

    @Override
    public final void attachEntity(MsgItemEntity entity) {
        // The base class handles the entity first, then the entity receives the session stored by
        // this DAO.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MsgItemEntity readEntity(Cursor cursor, int offset) {
        // Texts are read without isNull checks because the schema guarantees values. Columns start
        // at offset; with offset 0, for example, TIME is column 5.
        MsgItemEntity entity = new MsgItemEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // toUserName
            cursor.getLong(offset + 2), // toUserId
            cursor.getString(offset + 3), // toUserIcon
            cursor.getString(offset + 4), // lastMsg
            cursor.getLong(offset + 5) // time
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MsgItemEntity entity, int offset) {
        // Refills an existing instance from the same columns, in the same order as the constructor
        // form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setToUserName(cursor.getString(offset + 1));
        entity.setToUserId(cursor.getLong(offset + 2));
        entity.setToUserIcon(cursor.getString(offset + 3));
        entity.setLastMsg(cursor.getString(offset + 4));
        entity.setTime(cursor.getLong(offset + 5));
     }
    
    @Override
    public final Long updateKeyAfterInsert(MsgItemEntity entity, long rowId) {
        // Stores the row id SQLite assigned, so the entity now has a key for later updates.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MsgItemEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    
    @Override
    public boolean hasKey(MsgItemEntity entity) {
        // Only a null id marks the entity as new. The entity itself must not be null, unlike in
        // getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
