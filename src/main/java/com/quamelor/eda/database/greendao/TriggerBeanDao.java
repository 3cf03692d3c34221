/*
 * Maps TriggerBean objects to rows of the TRIGGER_BEAN table for greenDAO's generic AbstractDao
 * machinery. createTable and dropTable manage the schema, the two bindValues overloads copy an
 * entity's fields into a prepared statement, and the two readEntity overloads build or refill an
 * entity from a cursor row. Every part shares one column numbering: Properties ordinals, CREATE
 * TABLE order, bind index (ordinal plus one) and cursor offset must stay aligned, or values end up
 * in the wrong column. The key is the autoincrement _id, which is copied back into the entity
 * after insert.
 */
package com.quamelor.eda.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TRIGGER_BEAN".
*/
public class TriggerBeanDao extends AbstractDao<TriggerBean, Long> {

    /**
     * The same table name is also written literally in the createTable and dropTable SQL, so a
     * rename has to change all three places.
     */
    public static final String TABLENAME = "TRIGGER_BEAN";

    /**
     * Properties of entity TriggerBean with their column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark this as the primary key, stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Msg = new Property(1, String.class, "msg", false, "MSG");
        public final static Property MsgType = new Property(2, String.class, "msgType", false, "MSG_TYPE");
        public final static Property ExpireTime = new Property(3, String.class, "expireTime", false, "EXPIRE_TIME");
        public final static Property TemplateType = new Property(4, int.class, "templateType", false, "TEMPLATE_TYPE");
        public final static Property TemplateOptions = new Property(5, String.class, "templateOptions", false, "TEMPLATE_OPTIONS");
        public final static Property PopoverUrl = new Property(6, String.class, "popoverUrl", false, "POPOVER_URL");
        public final static Property PopoverTitle = new Property(7, String.class, "popoverTitle", false, "POPOVER_TITLE");
        public final static Property Priority = new Property(8, int.class, "priority", false, "PRIORITY");
        public final static Property InitResponseJSON = new Property(9, String.class, "initResponseJSON", false, "INIT_RESPONSE_JSON");
        /**
         * The property name isExpired differs from the entity field expired. Queries built on this
         * Property use the IS_EXPIRED column.
         */
        public final static Property IsExpired = new Property(10, boolean.class, "isExpired", false, "IS_EXPIRED");
        public final static Property CreatedTime = new Property(11, String.class, "createdTime", false, "CREATED_TIME");
    }


    /**
     * DaoSession calls this with its own cloned config, which carries the identity scope this DAO
     * uses.
     */
    public TriggerBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true lets createTable run on a database that already has the table without
        // raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields become INTEGER NOT NULL because int and boolean can't be null, while
        // String fields stay nullable TEXT. AUTOINCREMENT keeps SQLite from reusing ids of deleted
        // rows.
        db.execSQL("CREATE TABLE " + constraint + "\"TRIGGER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MSG\" TEXT," + // 1: msg
                "\"MSG_TYPE\" TEXT," + // 2: msgType
                "\"EXPIRE_TIME\" TEXT," + // 3: expireTime
                "\"TEMPLATE_TYPE\" INTEGER NOT NULL ," + // 4: templateType
                "\"TEMPLATE_OPTIONS\" TEXT," + // 5: templateOptions
                "\"POPOVER_URL\" TEXT," + // 6: popoverUrl
                "\"POPOVER_TITLE\" TEXT," + // 7: popoverTitle
                "\"PRIORITY\" INTEGER NOT NULL ," + // 8: priority
                "\"INIT_RESPONSE_JSON\" TEXT," + // 9: initResponseJSON
                "\"IS_EXPIRED\" INTEGER NOT NULL ," + // 10: isExpired
                "\"CREATED_TIME\" TEXT);"); // 11: createdTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that doesn't exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRIGGER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement statement, TriggerBean entity) {
        // Statements are reused from one entity to the next. Clearing first makes a null field
        // that is skipped below bind as NULL instead of the previous entity's value.
        statement.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so the insert gets NULL for _id and SQLite assigns the next
        // row id.
        if (id != null) {
            statement.bindLong(1, id);
        }
 
        String msg = entity.getMsg();
        if (msg != null) {
            statement.bindString(2, msg);
        }
 
        String msgType = entity.getMsgType();
        if (msgType != null) {
            statement.bindString(3, msgType);
        }
 
        String expireTime = entity.getExpireTime();
        if (expireTime != null) {
            statement.bindString(4, expireTime);
        }
        // Primitive fields are always bound, so they need no null check.
        statement.bindLong(5, entity.getTemplateType());
 
        String templateOptions = entity.getTemplateOptions();
        if (templateOptions != null) {
            statement.bindString(6, templateOptions);
        }
 
        String popoverUrl = entity.getPopoverUrl();
        if (popoverUrl != null) {
            statement.bindString(7, popoverUrl);
        }
 
        String popoverTitle = entity.getPopoverTitle();
        if (popoverTitle != null) {
            statement.bindString(8, popoverTitle);
        }
        statement.bindLong(9, entity.getPriority());
 
        String initResponseJSON = entity.getInitResponseJSON();
        if (initResponseJSON != null) {
            statement.bindString(10, initResponseJSON);
        }
        // Stores the flag as an integer: true becomes 1 and false becomes 0.
        statement.bindLong(11, entity.isExpired() ? 1L: 0L);
 
        String createdTime = entity.getCreatedTime();
        if (createdTime != null) {
            // The bind index is the ordinal plus one. createdTime has ordinal 11, so it binds at
            // 12.
            statement.bindString(12, createdTime);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TriggerBean entity) {
        // Same bindings as the SQLiteStatement overload, but through greenDAO's DatabaseStatement
        // wrapper. A column change has to be made in both overloads.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(2, msg);
        }
 
        String msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindString(3, msgType);
        }
 
        String expireTime = entity.getExpireTime();
        if (expireTime != null) {
            stmt.bindString(4, expireTime);
        }
        stmt.bindLong(5, entity.getTemplateType());
 
        String templateOptions = entity.getTemplateOptions();
        if (templateOptions != null) {
            stmt.bindString(6, templateOptions);
        }
 
        String popoverUrl = entity.getPopoverUrl();
        if (popoverUrl != null) {
            stmt.bindString(7, popoverUrl);
        }
 
        String popoverTitle = entity.getPopoverTitle();
        if (popoverTitle != null) {
            stmt.bindString(8, popoverTitle);
        }
        stmt.bindLong(9, entity.getPriority());
 
        String initResponseJSON = entity.getInitResponseJSON();
        if (initResponseJSON != null) {
            stmt.bindString(10, initResponseJSON);
        }
        stmt.bindLong(11, entity.isExpired() ? 1L: 0L);
 
        String createdTime = entity.getCreatedTime();
        if (createdTime != null) {
            stmt.bindString(12, createdTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so the key is read at offset
        // plus 0 even when other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TriggerBean readEntity(Cursor cursor, int offset) {
        // Arguments follow constructor order, which matches column order. Each String column
        // returns null when the cell is NULL. For isExpired, getShort(...) != 0 turns any nonzero
        // stored value into true, so 1 reads back as true and 0 as false.
        TriggerBean entity = new TriggerBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // msg
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // msgType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // expireTime
            cursor.getInt(offset + 4), // templateType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // templateOptions
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // popoverUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // popoverTitle
            cursor.getInt(offset + 8), // priority
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // initResponseJSON
            cursor.getShort(offset + 10) != 0, // isExpired
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // createdTime
        );
        return entity;
    }
    
    @Override
    protected final Long updateKeyAfterInsert(TriggerBean entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, giving it a key. For example,
        // the first insert into an empty table gets 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TriggerBean entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected void readEntity(Cursor cursor, TriggerBean entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same offsets as the
        // constructing overload. This lets greenDAO update an object it already holds instead of
        // allocating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsg(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMsgType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExpireTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTemplateType(cursor.getInt(offset + 4));
        entity.setTemplateOptions(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPopoverUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPopoverTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPriority(cursor.getInt(offset + 8));
        entity.setInitResponseJSON(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Uses the same decoding as readEntity: any nonzero value means expired.
        entity.setExpired(cursor.getShort(offset + 10) != 0);
        entity.setCreatedTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    protected boolean hasKey(TriggerBean entity) {
        // A null id is reported as having no key, which is the case for an entity that hasn't been
        // inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update and refresh on this entity type.
        return true;
    }

}
