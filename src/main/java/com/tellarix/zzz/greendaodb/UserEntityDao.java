/*
 * Maps UserEntity to the USER_ENTITY table for greenDAO. Properties gives each field its column
 * name and position, and createTable and dropTable issue the DDL that DaoMaster calls. bindValues
 * writes an entity into a prepared statement, and the readEntity methods rebuild one from a cursor
 * row. Column positions 0 to 5 must stay aligned across the DDL, Properties, the cursor offsets
 * and the bind indexes (which are one higher), or fields land in the wrong columns.
 */
package com.tellarix.zzz.greendaodb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tellarix.zzz.entity.UserEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_ENTITY": the logged-in user's local profile row.
*/
public class UserEntityDao extends AbstractDao<UserEntity, Long> {

    public static final String TABLENAME = "USER_ENTITY";

    /**
     * Properties of entity UserEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position, which is also the cursor offset; only Id is
         * marked as the primary key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property Age = new Property(3, int.class, "age", false, "AGE");
        public final static Property Constellation = new Property(4, String.class, "constellation", false, "CONSTELLATION");
        public final static Property UserIcon = new Property(5, String.class, "userIcon", false, "USER_ICON");
    }

    public UserEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With IF NOT EXISTS, running this against an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id lets an insert with no bound id receive a new row id; USER_ID and
        // AGE are NOT NULL because they come from primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"USER_NAME\" TEXT," + // 2: userName
                "\"AGE\" INTEGER NOT NULL ," + // 3: age
                "\"CONSTELLATION\" TEXT," + // 4: constellation
                "\"USER_ICON\" TEXT);"); // 5: userIcon
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserEntity entity) {
        // Clearing first matters because the statement is reused: a null field is left unbound and
        // so goes in as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one more than the Property position: id at 1, userId at 2,
            // and so on up to userIcon at 6.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
        stmt.bindLong(4, entity.getAge());

        String constellation = entity.getConstellation();
        if (constellation != null) {
            stmt.bindString(5, constellation);
        }

        String userIcon = entity.getUserIcon();
        if (userIcon != null) {
            stmt.bindString(6, userIcon);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement version, for the raw Android statement; a
     * change to one must be made to both.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, UserEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
        stmt.bindLong(4, entity.getAge());

        String constellation = entity.getConstellation();
        if (constellation != null) {
            stmt.bindString(5, constellation);
        }

        String userIcon = entity.getUserIcon();
        if (userIcon != null) {
            stmt.bindString(6, userIcon);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, 0 for a plain query; a NULL _id
        // gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order, which is also the column order, so offset + 3 is
        // age, read as an int.
        UserEntity entity = new UserEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.getInt(offset + 3), // age
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // constellation
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // userIcon
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserEntity entity, int offset) {
        // Refills an existing object in place, setting every field, including those that read back
        // as null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAge(cursor.getInt(offset + 3));
        entity.setConstellation(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserIcon(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    public final Long updateKeyAfterInsert(UserEntity entity, long rowId) {
        // greenDAO passes the SQLite row id after an insert; storing it as the id lets later
        // update and delete calls address this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserEntity entity) {
        // A null entity gives a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserEntity entity) {
        // Unlike getKey, this dereferences the entity, so the entity must not be null; a null id
        // means it has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update() write changed fields back, matched by _id.
        return true;
    }

}
