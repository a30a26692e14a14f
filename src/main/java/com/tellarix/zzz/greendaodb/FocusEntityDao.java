/*
 * Maps FocusEntity objects to rows of the FOCUS_ENTITY table for greenDAO. createTable and
 * dropTable manage the schema, and bindValues copies an entity into an insert or update statement.
 * readKey and readEntity rebuild an entity from a cursor, and the key methods let the base class
 * track rows by the _id column. Every step relies on one column order, the ordinal in Properties:
 * the statement index is the ordinal plus one, and the cursor column is the offset plus the
 * ordinal. Adding or moving a column means changing the schema, both bindValues and both
 * readEntity methods together.
 */
package com.tellarix.zzz.greendaodb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;


import com.tellarix.zzz.entity.FocusEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "FOCUS_ENTITY".
*/
public class FocusEntityDao extends AbstractDao<FocusEntity, Long> {

    public static final String TABLENAME = "FOCUS_ENTITY";

    /**
     * Properties of entity FocusEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are the ordinal, the Java type, the property name, whether it is the
         * primary key, and the column name. The ordinal fixes the bind and read positions.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * UserId and Focus are primitives with NOT NULL columns and are always bound. The String
         * properties map to nullable TEXT columns.
         */
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property Age = new Property(3, String.class, "age", false, "AGE");
        public final static Property Focus = new Property(4, boolean.class, "focus", false, "FOCUS");
        public final static Property Sign = new Property(5, String.class, "sign", false, "SIGN");
        public final static Property Constellation = new Property(6, String.class, "constellation", false, "CONSTELLATION");
        public final static Property Icon = new Property(7, String.class, "icon", false, "ICON");
    }

    public FocusEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, which does
        // nothing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FOCUS_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"USER_NAME\" TEXT," + // 2: userName
                "\"AGE\" TEXT," + // 3: age
                "\"FOCUS\" INTEGER NOT NULL ," + // 4: focus
                "\"SIGN\" TEXT," + // 5: sign
                "\"CONSTELLATION\" TEXT," + // 6: constellation
                "\"ICON\" TEXT);"); // 7: icon
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOCUS_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, FocusEntity entity) {
        // The statement is reused across entities. Without clearing first, a null field skipped
        // below would keep the previous entity's value instead of being stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound so SQLite's AUTOINCREMENT picks the key. updateKeyAfterInsert
        // then copies that row id back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(4, age);
        }
        // The boolean is stored as an integer: true binds 1 and false binds 0. readEntity turns
        // any non-zero value back into true.
        stmt.bindLong(5, entity.getFocus() ? 1L: 0L);
 
        String sign = entity.getSign();
        if (sign != null) {
            stmt.bindString(6, sign);
        }
 
        String constellation = entity.getConstellation();
        if (constellation != null) {
            stmt.bindString(7, constellation);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(8, icon);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, FocusEntity entity) {
        // Binds exactly as the DatabaseStatement version does, but for the plain Android
        // statement. Both must follow the same column order.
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
 
        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(4, age);
        }
        stmt.bindLong(5, entity.getFocus() ? 1L: 0L);
 
        String sign = entity.getSign();
        if (sign != null) {
            stmt.bindString(6, sign);
        }
 
        String constellation = entity.getConstellation();
        if (constellation != null) {
            stmt.bindString(7, constellation);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(8, icon);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FocusEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor. For example, with offset 0
        // _id is column 0 and ICON is column 7; with offset 3 they become columns 3 and 10.
        FocusEntity entity = new FocusEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // age
            cursor.getShort(offset + 4) != 0, // focus
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sign
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // constellation
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // icon
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FocusEntity entity, int offset) {
        // Fills an existing instance in place from the same columns as the constructor form, for
        // example when an entity is refreshed from the database.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAge(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFocus(cursor.getShort(offset + 4) != 0);
        entity.setSign(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setConstellation(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIcon(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    public final Long updateKeyAfterInsert(FocusEntity entity, long rowId) {
        // rowId is the key SQLite just assigned. Storing it makes hasKey true afterwards, so later
        // saves of this object target the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FocusEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    
    @Override
    public boolean hasKey(FocusEntity entity) {
        // An entity without an id counts as not yet inserted. Unlike getKey, this method
        // dereferences the entity, so it must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class issue UPDATE statements for these entities.
        return true;
    }

}
