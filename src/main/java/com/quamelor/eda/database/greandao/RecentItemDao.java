package com.quamelor.eda.database.greandao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.a.a_2;
import org.greenrobot.a.g_2;

/**
* DAO for table "RECENT_ITEM".
*/
public class RecentItemDao extends a_2 {

    public static final String TABLENAME = "RECENT_ITEM";

    /**
     * Properties of entity RecentItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static g_2 Id = new g_2(0, Long.class, "id", true, "_id");
        public final static g_2 UserId = new g_2(1, String.class, "userId", false, "USER_ID");
        public final static g_2 HeadImg = new g_2(2, int.class, "headImg", false, "HEAD_IMG");
        public final static g_2 Name = new g_2(3, String.class, "name", false, "NAME");
        public final static g_2 Message = new g_2(4, String.class, "message", false, "MESSAGE");
        public final static g_2 NewNum = new g_2(5, int.class, "newNum", false, "NEW_NUM");
        public final static g_2 Time = new g_2(6, long.class, "time", false, "TIME");
        public final static g_2 MsgType = new g_2(7, int.class, "msgType", false, "MSG_TYPE");
        public final static g_2 VoiceTime = new g_2(8, int.class, "voiceTime", false, "VOICE_TIME");
        public final static g_2 SendState = new g_2(9, int.class, "sendState", false, "SEND_STATE");
    }


    public RecentItemDao(org.greenrobot.a.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.a.a.a_2 db, boolean ifNotExists) {
        // With ifNotExists true, a second call against an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Properties ordinals, the bind indices (ordinal + 1) and the
        // readRow offsets. _id has no AUTOINCREMENT, so it aliases the rowid and ids of deleted
        // rows may be reused.
        db.a("CREATE TABLE " + constraint + "\"RECENT_ITEM\" (" + //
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
    public static void dropTable(org.greenrobot.a.a.a_2 db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes the statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECENT_ITEM\"";
        db.a(sql);
    }

    public Long readKeyValue(Cursor cursor, int offset) {
        // Column 0 is _id. Returns null when the row has no key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public Long getEntityKey(RecentItem entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * Writes the database row id back into the entity after an insert.
     */
    protected final Long assignKey(RecentItem entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Object a(Object entity)
    {
        return getEntityKey((RecentItem) entity);
    }
    
    /** @inheritdoc */
    @SuppressWarnings("unchecked")
    @Override
    protected Object a(Object entity, long rowId) {
        return assignKey((RecentItem) entity, rowId);
    }

    protected final void fillStatement(SQLiteStatement stmt, RecentItem entity) {
        // Clearing first keeps a reused statement from carrying a previous entity's value into a
        // column whose field is now null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id lets SQLite pick the rowid. Setting an id that already exists makes the
            // insert conflict.
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        // headImg is an int bound as INTEGER, not as text.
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
        // time is a long and keeps its full 64-bit value. Every other numeric column here is read
        // back as an int.
        stmt.bindLong(7, entity.getTime());
        stmt.bindLong(8, entity.getMsgType());
        stmt.bindLong(9, entity.getVoiceTime());
        stmt.bindLong(10, entity.getSendState());
    }

    /** @inheritdoc */
    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        fillStatement(stmt, (RecentItem) entity);
    }

    /**
     * Same bindings as fillStatement, through the library's statement wrapper. Keep the index and
     * order identical.
     */
    protected final void fillDatabaseStatement(org.greenrobot.a.a.c_2 stmt, RecentItem entity) {
        stmt.c();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.a(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.a(2, userId);
        }
        stmt.a(3, entity.getHeadImg());
 
        String name = entity.getName();
        if (name != null) {
            stmt.a(4, name);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.a(5, message);
        }
        stmt.a(6, entity.getNewNum());
        stmt.a(7, entity.getTime());
        stmt.a(8, entity.getMsgType());
        stmt.a(9, entity.getVoiceTime());
        stmt.a(10, entity.getSendState());
    }

    /** @inheritdoc */
    @Override
    protected void a(org.greenrobot.a.a.c_2 stmt, Object entity) {
        fillDatabaseStatement(stmt, (RecentItem) entity);
    }

    public RecentItem readRow(Cursor cursor, int offset) {
        // Arguments follow the RecentItem constructor's parameter order. NOT NULL columns are read
        // directly, so a NULL there would become 0.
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
    public Object d(Cursor cursor, int offset) {
        return readRow(cursor, offset);
    }
    
    /** @inheritdoc */
    @Override
    public Object c(Cursor cursor, int offset) {
        return readKeyValue(cursor, offset);
    }
    
}
