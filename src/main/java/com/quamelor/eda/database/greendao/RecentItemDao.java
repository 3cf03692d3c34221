/*
 * Maps RecentItem objects to rows of the RECENT_ITEM SQLite table through greenDAO's AbstractDao,
 * keyed by a Long in "_id". Writes go from bindValues to a fill method that binds 10 values by
 * position. Reads build a new entity with readRow or refill an existing one with readEntity,
 * starting at a Cursor offset. The column order in Properties, CREATE TABLE, the binders and the
 * readers must stay identical.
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
* DAO for table "RECENT_ITEM".
*/
public class RecentItemDao extends AbstractDao<RecentItem, Long> {

    /**
     * Must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "RECENT_ITEM";

    /**
     * Properties of entity RecentItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the column position, and the bind index is ordinal + 1. Id is the only
         * primary-key property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property HeadImg = new Property(2, int.class, "headImg", false, "HEAD_IMG");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Message = new Property(4, String.class, "message", false, "MESSAGE");
        public final static Property NewNum = new Property(5, int.class, "newNum", false, "NEW_NUM");
        /**
         * A Java long stored in an INTEGER column. It is bound with bindLong and read with
         * getLong, so 64-bit values round-trip without truncation.
         */
        public final static Property Time = new Property(6, long.class, "time", false, "TIME");
        public final static Property MsgType = new Property(7, int.class, "msgType", false, "MSG_TYPE");
        public final static Property VoiceTime = new Property(8, int.class, "voiceTime", false, "VOICE_TIME");
        public final static Property SendState = new Property(9, int.class, "sendState", false, "SEND_STATE");
    }


    /**
     * Passes the config and session unchanged to AbstractDao.
     */
    public RecentItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS "RECENT_ITEM",
        // so a second call is harmless.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY without AUTOINCREMENT. SQLite may therefore reuse the
        // largest rowid again once that row is deleted. Every column except _id, USER_ID, NAME and
        // MESSAGE is NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"RECENT_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"HEAD_IMG\" INTEGER NOT NULL ," + // 2: headImg
                "\"NAME\" TEXT," + // 3: name
                "\"MESSAGE\" TEXT," + // 4: message
                "\"NEW_NUM\" INTEGER NOT NULL ," + // 5: newNum
                "\"TIME\" INTEGER NOT NULL ," + // 6: time
                "\"MSG_TYPE\" INTEGER NOT NULL ," + // 7: msgType
                "\"VOICE_TIME\" INTEGER NOT NULL ," + // 8: voiceTime
                "\"SEND_STATE\" INTEGER NOT NULL );"); // 9: sendState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the DROP fails when the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECENT_ITEM\"";
        db.execSQL(sql);
    }

    public Long readKeyValue(Cursor cursor, int offset) {
        // A NULL _id yields a null key, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public Long getEntityKey(RecentItem entity) {
        // Gives null both for a null entity and for an entity that has never been inserted.
        return entity != null ? entity.getId() : null;
    }

    protected final Long assignKey(RecentItem entity, long rowId) {
        // Copies the generated rowid into the entity so that later updates and deletes target its
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RecentItem entity)
    {
        return getEntityKey(entity);
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(RecentItem entity, long rowId) {
        return assignKey(entity, rowId);
    }

    protected final void fillStatement(SQLiteStatement stmt, RecentItem entity) {
        // Clearing resets all 10 slots to NULL. A null id, userId, name or message then stores
        // NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving slot 1 NULL on INSERT makes SQLite choose the rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        // The int fields are bound without null checks because their columns are NOT NULL.
        stmt.bindLong(3, entity.getHeadImg());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(5, message);
        }
        stmt.bindLong(6, entity.getNewNum());
        stmt.bindLong(7, entity.getTime());
        stmt.bindLong(8, entity.getMsgType());
        stmt.bindLong(9, entity.getVoiceTime());
        stmt.bindLong(10, entity.getSendState());
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RecentItem entity) {
        fillStatement(stmt, (RecentItem) entity);
    }

    protected final void fillDatabaseStatement(DatabaseStatement stmt, RecentItem entity) {
        // Must bind exactly what fillStatement binds, because the base DAO may use either
        // statement type for writes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getHeadImg());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(5, message);
        }
        stmt.bindLong(6, entity.getNewNum());
        stmt.bindLong(7, entity.getTime());
        stmt.bindLong(8, entity.getMsgType());
        stmt.bindLong(9, entity.getVoiceTime());
        stmt.bindLong(10, entity.getSendState());
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement stmt, RecentItem entity) {
        fillDatabaseStatement(stmt, (RecentItem) entity);
    }

    public RecentItem readRow(Cursor cursor, int offset) {
        // Builds a new entity from columns offset through offset + 9. For example, offset 0 reads
        // _id at 0 and SEND_STATE at 9. Argument order must match the RecentItem constructor, and
        // only the nullable columns are checked with isNull.
        RecentItem entity = new RecentItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.getInt(offset + 2), // headImg
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // message
            cursor.getInt(offset + 5), // newNum
            cursor.getLong(offset + 6), // time
            cursor.getInt(offset + 7), // msgType
            cursor.getInt(offset + 8), // voiceTime
            cursor.getInt(offset + 9) // sendState
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public RecentItem readEntity(Cursor cursor, int offset) {
        // Delegates to readRow to create a new instance.
        return readRow(cursor, offset);
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return readKeyValue(cursor, offset);
    }

    @Override
    protected void readEntity(Cursor cursor, RecentItem entity, int offset) {
        // Refreshes an existing object in place, field by field, in column order. It does not
        // create a new entity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHeadImg(cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMessage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNewNum(cursor.getInt(offset + 5));
        entity.setTime(cursor.getLong(offset + 6));
        entity.setMsgType(cursor.getInt(offset + 7));
        entity.setVoiceTime(cursor.getInt(offset + 8));
        entity.setSendState(cursor.getInt(offset + 9));
    }

    @Override
    protected boolean hasKey(RecentItem entity) {
        // True once an id is set, whether from an insert or from a row read.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks entities as mutable, so the base DAO can store generated keys into them after
        // inserts.
        return true;
    }

}
