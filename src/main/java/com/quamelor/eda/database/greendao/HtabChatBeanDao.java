/*
 * Maps HtabChatBean objects to rows of the HTAB_CHAT_BEAN SQLite table through greenDAO's
 * AbstractDao, with a Long primary key in column "_id". The static createTable and dropTable
 * methods manage the schema. On writes, the base DAO calls bindValues, which copies 24 entity
 * values into statement slots 1 to 24. On reads, readEntity and readKey pull the same 24 columns
 * from a Cursor starting at a caller-given offset. Column order is shared by Properties, the
 * CREATE TABLE text, both fill methods and both row readers, so a column added or moved must
 * change in all of them together.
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
* DAO for table "HTAB_CHAT_BEAN".
*/
public class HtabChatBeanDao extends AbstractDao<HtabChatBean, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "HTAB_CHAT_BEAN";

    /**
     * Properties of entity HtabChatBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first constructor argument is the column ordinal. It equals the position in CREATE
         * TABLE, the Cursor offset step in readRow and one less than the statement bind index.
         * Only Id is flagged as primary key, and it is stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MsgId = new Property(1, String.class, "msgId", false, "MSG_ID");
        public final static Property UserId = new Property(2, String.class, "UserId", false, "USER_ID");
        public final static Property UserHeadIcon = new Property(3, String.class, "UserHeadIcon", false, "USER_HEAD_ICON");
        public final static Property UserName = new Property(4, String.class, "UserName", false, "USER_NAME");
        public final static Property UserContent = new Property(5, String.class, "UserContent", false, "USER_CONTENT");
        public final static Property Time = new Property(6, String.class, "time", false, "TIME");
        public final static Property Type = new Property(7, int.class, "type", false, "TYPE");
        public final static Property Messagetype = new Property(8, int.class, "messagetype", false, "MESSAGETYPE");
        /**
         * A Java float held in a REAL column. It is written through bindDouble and read back
         * through getFloat.
         */
        public final static Property UserVoiceTime = new Property(9, float.class, "UserVoiceTime", false, "USER_VOICE_TIME");
        public final static Property UserFileName = new Property(10, String.class, "UserFileName", false, "USER_FILE_NAME");
        public final static Property UserFileUrl = new Property(11, String.class, "UserFileUrl", false, "USER_FILE_URL");
        public final static Property SendState = new Property(12, int.class, "sendState", false, "SEND_STATE");
        public final static Property ImageUrl = new Property(13, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property ImageIconUrl = new Property(14, String.class, "imageIconUrl", false, "IMAGE_ICON_URL");
        public final static Property ImageLocal = new Property(15, String.class, "imageLocal", false, "IMAGE_LOCAL");
        public final static Property IsNew = new Property(16, int.class, "isNew", false, "IS_NEW");
        /**
         * Boolean properties have no SQLite type of their own. They are stored in INTEGER columns
         * as 1 or 0.
         */
        public final static Property IsComMeg = new Property(17, boolean.class, "isComMeg", false, "IS_COM_MEG");
        public final static Property AgentName = new Property(18, String.class, "agentName", false, "AGENT_NAME");
        public final static Property IsTemplateAnswered = new Property(19, boolean.class, "isTemplateAnswered", false, "IS_TEMPLATE_ANSWERED");
        public final static Property ButtonsName = new Property(20, String.class, "buttonsName", false, "BUTTONS_NAME");
        public final static Property Options = new Property(21, String.class, "options", false, "OPTIONS");
        public final static Property QuotedOn = new Property(22, Long.class, "quotedOn", false, "QUOTED_ON");
        /**
         * Raw bytes stored in a BLOB column. It is the only nullable column that is neither TEXT
         * nor INTEGER.
         */
        public final static Property ImageThumbnail = new Property(23, byte[].class, "imageThumbnail", false, "IMAGE_THUMBNAIL");
    }


    /**
     * Both arguments go straight to AbstractDao, which reads the table and column metadata from
     * the config.
     */
    public HtabChatBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement begins CREATE TABLE IF NOT EXISTS "HTAB_CHAT_BEAN".
        // Creating the table again then does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns backed by Java primitives (int, float, boolean) are NOT NULL, and the readers
        // fetch them without an isNull check. Object-typed columns allow NULL. AUTOINCREMENT keeps
        // SQLite from handing out a rowid that a deleted row once used.
        db.execSQL("CREATE TABLE " + constraint + "\"HTAB_CHAT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MSG_ID\" TEXT," + // 1: msgId
                "\"USER_ID\" TEXT," + // 2: UserId
                "\"USER_HEAD_ICON\" TEXT," + // 3: UserHeadIcon
                "\"USER_NAME\" TEXT," + // 4: UserName
                "\"USER_CONTENT\" TEXT," + // 5: UserContent
                "\"TIME\" TEXT," + // 6: time
                "\"TYPE\" INTEGER NOT NULL ," + // 7: type
                "\"MESSAGETYPE\" INTEGER NOT NULL ," + // 8: messagetype
                "\"USER_VOICE_TIME\" REAL NOT NULL ," + // 9: UserVoiceTime
                "\"USER_FILE_NAME\" TEXT," + // 10: UserFileName
                "\"USER_FILE_URL\" TEXT," + // 11: UserFileUrl
                "\"SEND_STATE\" INTEGER NOT NULL ," + // 12: sendState
                "\"IMAGE_URL\" TEXT," + // 13: imageUrl
                "\"IMAGE_ICON_URL\" TEXT," + // 14: imageIconUrl
                "\"IMAGE_LOCAL\" TEXT," + // 15: imageLocal
                "\"IS_NEW\" INTEGER NOT NULL ," + // 16: isNew
                "\"IS_COM_MEG\" INTEGER NOT NULL ," + // 17: isComMeg
                "\"AGENT_NAME\" TEXT," + // 18: agentName
                "\"IS_TEMPLATE_ANSWERED\" INTEGER NOT NULL ," + // 19: isTemplateAnswered
                "\"BUTTONS_NAME\" TEXT," + // 20: buttonsName
                "\"OPTIONS\" TEXT," + // 21: options
                "\"QUOTED_ON\" INTEGER," + // 22: quotedOn
                "\"IMAGE_THUMBNAIL\" BLOB);"); // 23: imageThumbnail
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists false gives DROP TABLE "HTAB_CHAT_BEAN", which fails if the table
        // is absent. ifExists true adds IF EXISTS so the call does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HTAB_CHAT_BEAN\"";
        db.execSQL(sql);
    }

    public Long readKeyValue(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, so it is read at offset + 0. A NULL
        // there yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public Long getEntityKey(HtabChatBean entity) {
        // Returns null for a null entity as well as for an entity whose id is still unset.
        return entity != null ? entity.getId() : null;
    }

    protected final Long assignKey(HtabChatBean entity, long rowId) {
        // Writes the rowid SQLite generated back into the entity. Later updates and deletes of
        // this same object can then find its row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HtabChatBean entity)
    {
        return getEntityKey(entity);
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(HtabChatBean entity, long rowId) {
        return assignKey(entity, rowId);
    }

    protected final void fillStatement(SQLiteStatement stmt, HtabChatBean entity) {
        // Statements are reused across rows. Clearing first means that any slot skipped below
        // because its value is null binds SQL NULL, instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 as NULL, so on INSERT SQLite assigns a new rowid, which
        // assignKey then copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each slot is filled from the entity getter written here, not from a getter named after
        // the column. For example, MSG_ID takes getTitle() and USER_ID takes getChatId().
        // readEntity uses the matching setters in the same order.
        String msgId = entity.getTitle();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }
 
        String UserId = entity.getChatId();
        if (UserId != null) {
            stmt.bindString(3, UserId);
        }
 
        String UserHeadIcon = entity.getName();
        if (UserHeadIcon != null) {
            stmt.bindString(4, UserHeadIcon);
        }
 
        String UserName = entity.getAvatar();
        if (UserName != null) {
            stmt.bindString(5, UserName);
        }
 
        String UserContent = entity.getUrl();
        if (UserContent != null) {
            stmt.bindString(6, UserContent);
        }
 
        String time = entity.getSummary();
        if (time != null) {
            stmt.bindString(7, time);
        }
        // Primitive values are bound unconditionally because their columns are NOT NULL. TYPE
        // takes getStatus() and MESSAGETYPE takes getCount().
        stmt.bindLong(8, entity.getStatus());
        stmt.bindLong(9, entity.getCount());
        // The float is widened to double for binding. Because readRow reads it back with getFloat,
        // it returns the same float value.
        stmt.bindDouble(10, entity.getRatio());
 
        String UserFileName = entity.getLastMessage();
        if (UserFileName != null) {
            stmt.bindString(11, UserFileName);
        }
 
        String UserFileUrl = entity.getLastTime();
        if (UserFileUrl != null) {
            stmt.bindString(12, UserFileUrl);
        }
        stmt.bindLong(13, entity.getType());
 
        String imageUrl = entity.getExtra();
        if (imageUrl != null) {
            stmt.bindString(14, imageUrl);
        }
 
        String imageIconUrl = entity.getIcon();
        if (imageIconUrl != null) {
            stmt.bindString(15, imageIconUrl);
        }
 
        String imageLocal = entity.getColor();
        if (imageLocal != null) {
            stmt.bindString(16, imageLocal);
        }
        stmt.bindLong(17, entity.getLevel());
        // The boolean in slot 18 (IS_COM_MEG) becomes 1L or 0L. The readers turn any nonzero value
        // back into true.
        stmt.bindLong(18, entity.isPinned() ? 1L: 0L);
 
        String agentName = entity.getTag();
        if (agentName != null) {
            stmt.bindString(19, agentName);
        }
        stmt.bindLong(20, entity.isHiddenValue() ? 1L: 0L);
 
        String buttonsName = entity.getSortKey();
        if (buttonsName != null) {
            stmt.bindString(21, buttonsName);
        }
 
        String options = entity.getGroupName();
        if (options != null) {
            stmt.bindString(22, options);
        }
 
        Long quotedOn = entity.getOwnerId();
        if (quotedOn != null) {
            stmt.bindLong(23, quotedOn);
        }
 
        byte[] imageThumbnail = entity.getData();
        if (imageThumbnail != null) {
            // Slot 24 is the last column. Together with slot 1 it brings the total to 24 bindings,
            // matching the 24 columns in CREATE TABLE.
            stmt.bindBlob(24, imageThumbnail);
        }
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HtabChatBean entity) {
        // Delegates so that the binding logic lives in one named method per statement type.
        fillStatement(stmt, (HtabChatBean) entity);
    }

    protected final void fillDatabaseStatement(DatabaseStatement stmt, HtabChatBean entity) {
        // Same slot-by-slot bindings as fillStatement, but for greenDAO's DatabaseStatement
        // abstraction instead of Android's SQLiteStatement. Any change to one method must be
        // copied into the other, or the two write paths will store different rows.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String msgId = entity.getTitle();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }
 
        String UserId = entity.getChatId();
        if (UserId != null) {
            stmt.bindString(3, UserId);
        }
 
        String UserHeadIcon = entity.getName();
        if (UserHeadIcon != null) {
            stmt.bindString(4, UserHeadIcon);
        }
 
        String UserName = entity.getAvatar();
        if (UserName != null) {
            stmt.bindString(5, UserName);
        }
 
        String UserContent = entity.getUrl();
        if (UserContent != null) {
            stmt.bindString(6, UserContent);
        }
 
        String time = entity.getSummary();
        if (time != null) {
            stmt.bindString(7, time);
        }
        stmt.bindLong(8, entity.getStatus());
        stmt.bindLong(9, entity.getCount());
        stmt.bindDouble(10, entity.getRatio());
 
        String UserFileName = entity.getLastMessage();
        if (UserFileName != null) {
            stmt.bindString(11, UserFileName);
        }
 
        String UserFileUrl = entity.getLastTime();
        if (UserFileUrl != null) {
            stmt.bindString(12, UserFileUrl);
        }
        stmt.bindLong(13, entity.getType());
 
        String imageUrl = entity.getExtra();
        if (imageUrl != null) {
            stmt.bindString(14, imageUrl);
        }
 
        String imageIconUrl = entity.getIcon();
        if (imageIconUrl != null) {
            stmt.bindString(15, imageIconUrl);
        }
 
        String imageLocal = entity.getColor();
        if (imageLocal != null) {
            stmt.bindString(16, imageLocal);
        }
        stmt.bindLong(17, entity.getLevel());
        stmt.bindLong(18, entity.isPinned() ? 1L: 0L);
 
        String agentName = entity.getTag();
        if (agentName != null) {
            stmt.bindString(19, agentName);
        }
        stmt.bindLong(20, entity.isHiddenValue() ? 1L: 0L);
 
        String buttonsName = entity.getSortKey();
        if (buttonsName != null) {
            stmt.bindString(21, buttonsName);
        }
 
        String options = entity.getGroupName();
        if (options != null) {
            stmt.bindString(22, options);
        }
 
        Long quotedOn = entity.getOwnerId();
        if (quotedOn != null) {
            stmt.bindLong(23, quotedOn);
        }
 
        byte[] imageThumbnail = entity.getData();
        if (imageThumbnail != null) {
            stmt.bindBlob(24, imageThumbnail);
        }
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement stmt, HtabChatBean entity) {
        fillDatabaseStatement(stmt, (HtabChatBean) entity);
    }

    /**
     * Builds a new entity from the 24 columns that begin at offset. With offset 5, for example,
     * _id is read from column 5 and IMAGE_THUMBNAIL from column 28, so several entities' columns
     * can share one Cursor row.
     */
    public HtabChatBean readRow(Cursor cursor, int offset) {
        // The arguments must follow the HtabChatBean constructor's parameter order. Nullable
        // columns map NULL to null; NOT NULL columns are read straight into primitives; the two
        // boolean columns are read with getShort and compared against 0.
        HtabChatBean entity = new HtabChatBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // msgId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // UserId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // UserHeadIcon
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // UserName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // UserContent
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // time
            cursor.getInt(offset + 7), // type
            cursor.getInt(offset + 8), // messagetype
            cursor.getFloat(offset + 9), // UserVoiceTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // UserFileName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // UserFileUrl
            cursor.getInt(offset + 12), // sendState
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // imageUrl
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // imageIconUrl
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // imageLocal
            cursor.getInt(offset + 16), // isNew
            cursor.getShort(offset + 17) != 0, // isComMeg
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // agentName
            cursor.getShort(offset + 19) != 0, // isTemplateAnswered
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // buttonsName
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // options
            cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22), // quotedOn
            cursor.isNull(offset + 23) ? null : cursor.getBlob(offset + 23) // imageThumbnail
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public HtabChatBean readEntity(Cursor cursor, int offset) {
        // Plain delegation that satisfies the abstract method of the base class.
        return readRow(cursor, offset);
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, without building an entity.
        return readKeyValue(cursor, offset);
    }

    @Override
    protected void readEntity(Cursor cursor, HtabChatBean entity, int offset) {
        // Overwrites every field of an existing object from the row in place, using the setter
        // counterparts of the getters in fillStatement. For example, column 1 goes to setTitle and
        // column 12 to setType.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChatId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAvatar(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSummary(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStatus(cursor.getInt(offset + 7));
        entity.setCount(cursor.getInt(offset + 8));
        entity.setRatio(cursor.getFloat(offset + 9));
        entity.setLastMessage(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLastTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setType(cursor.getInt(offset + 12));
        entity.setExtra(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIcon(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setColor(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setLevel(cursor.getInt(offset + 16));
        entity.setPinned(cursor.getShort(offset + 17) != 0);
        entity.setTag(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // The IS_TEMPLATE_ANSWERED column is written from isHiddenValue() and restored here
        // through setHidden.
        entity.setHidden(cursor.getShort(offset + 19) != 0);
        entity.setSortKey(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setGroupName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setOwnerId(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22));
        entity.setData(cursor.isNull(offset + 23) ? null : cursor.getBlob(offset + 23));
    }

    @Override
    protected boolean hasKey(HtabChatBean entity) {
        // Reports whether the entity already carries a key. Unlike getEntityKey, it dereferences
        // the entity without a null check.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that entities are mutable. This lets the base DAO
        // write generated keys back into them through updateKeyAfterInsert.
        return true;
    }

}
