package com.quamelor.eda.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHAT_BEAN": chat rows; the key is the message id and USER_ID the tab code.
*/
public class ChatBeanDao extends AbstractDao<ChatBean, Long> {

    /**
     * DaoConfig reads this by reflection, so it must stay public static and match the name used in
     * createTable.
     */
    public static final String TABLENAME = "CHAT_BEAN";

    /**
     * Properties of entity ChatBean with their column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal: it must equal the cursor offset in readEntity
         * and be one less than the bind index in bindValues. Property names follow the columns,
         * not the entity fields.
         */
        public final static Property MsgId = new Property(0, Long.class, "id", true, "_id");
        /**
         * UserId.eq(x) matches rows whose ChatBean text equals x, because this column holds the
         * text field.
         */
        public final static Property UserId = new Property(1, String.class, "text", false, "USER_ID");
        public final static Property UserHeadIcon = new Property(2, String.class, "sender", false, "USER_HEAD_ICON");
        public final static Property UserName = new Property(3, String.class, "time", false, "USER_NAME");
        public final static Property UserContent = new Property(4, String.class, "receiver", false, "USER_CONTENT");
        public final static Property Time = new Property(5, String.class, "groupId", false, "TIME");
        public final static Property Type = new Property(6, int.class, "type", false, "TYPE");
        public final static Property Messagetype = new Property(7, int.class, "state", false, "MESSAGETYPE");
        /**
         * REAL column holding the float progress field.
         */
        public final static Property UserVoiceTime = new Property(8, float.class, "progress", false, "USER_VOICE_TIME");
        public final static Property UserFileName = new Property(9, String.class, "path", false, "USER_FILE_NAME");
        public final static Property UserFileUrl = new Property(10, String.class, "mimeType", false, "USER_FILE_URL");
        public final static Property SendState = new Property(11, int.class, "length", false, "SEND_STATE");
        public final static Property ImageUrl = new Property(12, String.class, "thumbnail", false, "IMAGE_URL");
        public final static Property ImageIconUrl = new Property(13, String.class, "localUrl", false, "IMAGE_ICON_URL");
        public final static Property ImageLocal = new Property(14, String.class, "remoteUrl", false, "IMAGE_LOCAL");
        public final static Property IsNew = new Property(15, int.class, "duration", false, "IS_NEW");
        /**
         * Booleans are stored as INTEGER 1 or 0.
         */
        public final static Property IsComMeg = new Property(16, boolean.class, "read", false, "IS_COM_MEG");
        public final static Property AgentName = new Property(17, String.class, "subject", false, "AGENT_NAME");
        public final static Property IsTemplateAnswered = new Property(18, boolean.class, "sent", false, "IS_TEMPLATE_ANSWERED");
        public final static Property ButtonsName = new Property(19, String.class, "title", false, "BUTTONS_NAME");
        public final static Property Options = new Property(20, String.class, "author", false, "OPTIONS");
        /**
         * A Long column that may be NULL, unlike the int columns.
         */
        public final static Property QuotedOn = new Property(21, Long.class, "seq", false, "QUOTED_ON");
        /**
         * Raw bytes; the entity's array is bound and a new array comes back on read.
         */
        public final static Property ImageThumbnail = new Property(22, byte[].class, "thumbData", false, "IMAGE_THUMBNAIL");
        public final static Property RawJson = new Property(23, String.class, "rawJson", false, "RAW_JSON");
    }


    public ChatBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true this can run on a database that already has the table without
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must stay in step with the Properties ordinals, both bindValues
        // methods and both readEntity methods; a new column goes in all of them.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: text
                "\"USER_HEAD_ICON\" TEXT," + // 2: sender
                "\"USER_NAME\" TEXT," + // 3: time
                "\"USER_CONTENT\" TEXT," + // 4: receiver
                "\"TIME\" TEXT," + // 5: groupId
                "\"TYPE\" INTEGER NOT NULL ," + // 6: type
                "\"MESSAGETYPE\" INTEGER NOT NULL ," + // 7: state
                "\"USER_VOICE_TIME\" REAL NOT NULL ," + // 8: progress
                "\"USER_FILE_NAME\" TEXT," + // 9: path
                "\"USER_FILE_URL\" TEXT," + // 10: mimeType
                "\"SEND_STATE\" INTEGER NOT NULL ," + // 11: length
                "\"IMAGE_URL\" TEXT," + // 12: thumbnail
                "\"IMAGE_ICON_URL\" TEXT," + // 13: localUrl
                "\"IMAGE_LOCAL\" TEXT," + // 14: remoteUrl
                "\"IS_NEW\" INTEGER NOT NULL ," + // 15: duration
                "\"IS_COM_MEG\" INTEGER NOT NULL ," + // 16: read
                "\"AGENT_NAME\" TEXT," + // 17: subject
                "\"IS_TEMPLATE_ANSWERED\" INTEGER NOT NULL ," + // 18: sent
                "\"BUTTONS_NAME\" TEXT," + // 19: title
                "\"OPTIONS\" TEXT," + // 20: author
                "\"QUOTED_ON\" INTEGER," + // 21: seq
                "\"IMAGE_THUMBNAIL\" BLOB," + // 22: thumbData
                "\"RAW_JSON\" TEXT);"); // 23: rawJson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false a missing table is an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatBean entity) {
        // Statements are reused between rows and null fields are skipped below, so without
        // clearing they would keep the previous row's value instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound and so is NULL, letting SQLite assign the next row id;
        // updateKeyAfterInsert then copies it into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(2, text);
        }

        String sender = entity.getSender();
        if (sender != null) {
            stmt.bindString(3, sender);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }

        String receiver = entity.getReceiver();
        if (receiver != null) {
            stmt.bindString(5, receiver);
        }

        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(6, groupId);
        }
        // Primitive fields are always bound; they cannot be null, which matches the NOT NULL
        // columns.
        stmt.bindLong(7, entity.getType());
        stmt.bindLong(8, entity.getState());
        // The float is widened to double: 0.1f binds as 0.10000000149011612, and getFloat reads it
        // back as 0.1f.
        stmt.bindDouble(9, entity.getProgress());

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(10, path);
        }

        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(11, mimeType);
        }
        stmt.bindLong(12, entity.getLength());

        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(13, thumbnail);
        }

        String localUrl = entity.getLocalUrl();
        if (localUrl != null) {
            stmt.bindString(14, localUrl);
        }

        String remoteUrl = entity.getRemoteUrl();
        if (remoteUrl != null) {
            stmt.bindString(15, remoteUrl);
        }
        stmt.bindLong(16, entity.getDuration());
        // true binds 1 and false binds 0.
        stmt.bindLong(17, entity.isRead() ? 1L: 0L);

        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(18, subject);
        }
        stmt.bindLong(19, entity.isSent() ? 1L: 0L);

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(20, title);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(21, author);
        }

        Long seq = entity.getSeq();
        if (seq != null) {
            stmt.bindLong(22, seq);
        }

        byte[] thumbData = entity.getThumbData();
        if (thumbData != null) {
            stmt.bindBlob(23, thumbData);
        }

        String rawJson = entity.getRawJson();
        if (rawJson != null) {
            stmt.bindString(24, rawJson);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatBean entity) {
        // Same binding as the SQLiteStatement overload above; the two must change together, or the
        // two statement kinds write different rows.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(2, text);
        }

        String sender = entity.getSender();
        if (sender != null) {
            stmt.bindString(3, sender);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }

        String receiver = entity.getReceiver();
        if (receiver != null) {
            stmt.bindString(5, receiver);
        }

        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(6, groupId);
        }
        stmt.bindLong(7, entity.getType());
        stmt.bindLong(8, entity.getState());
        stmt.bindDouble(9, entity.getProgress());

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(10, path);
        }

        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(11, mimeType);
        }
        stmt.bindLong(12, entity.getLength());

        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(13, thumbnail);
        }

        String localUrl = entity.getLocalUrl();
        if (localUrl != null) {
            stmt.bindString(14, localUrl);
        }

        String remoteUrl = entity.getRemoteUrl();
        if (remoteUrl != null) {
            stmt.bindString(15, remoteUrl);
        }
        stmt.bindLong(16, entity.getDuration());
        stmt.bindLong(17, entity.isRead() ? 1L: 0L);

        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(18, subject);
        }
        stmt.bindLong(19, entity.isSent() ? 1L: 0L);

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(20, title);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(21, author);
        }

        Long seq = entity.getSeq();
        if (seq != null) {
            stmt.bindLong(22, seq);
        }

        byte[] thumbData = entity.getThumbData();
        if (thumbData != null) {
            stmt.bindBlob(23, thumbData);
        }

        String rawJson = entity.getRawJson();
        if (rawJson != null) {
            stmt.bindString(24, rawJson);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ChatBean readEntity(Cursor cursor, int offset) {
        // offset is the first column of this table in the cursor row, and all 24 reads shift with
        // it. Argument order must match ChatBean's constructor, where swapping two same-typed
        // arguments still compiles and stores values in the wrong fields. NOT NULL columns are
        // read without an isNull check, and booleans are true for any non-zero value.
        ChatBean entity = new ChatBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.getInt(offset + 6),
            cursor.getInt(offset + 7),
            cursor.getFloat(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
            cursor.getInt(offset + 11),
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14),
            cursor.getInt(offset + 15),
            cursor.getShort(offset + 16) != 0,
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17),
            cursor.getShort(offset + 18) != 0,
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19),
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20),
            cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21),
            cursor.isNull(offset + 22) ? null : cursor.getBlob(offset + 22),
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23)
        );
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, ChatBean entity, int offset) {
        // Overwrites every field of the given entity, null columns included, so nothing from its
        // earlier state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setText(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSender(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReceiver(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGroupId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType(cursor.getInt(offset + 6));
        entity.setState(cursor.getInt(offset + 7));
        entity.setProgress(cursor.getFloat(offset + 8));
        entity.setPath(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMimeType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLength(cursor.getInt(offset + 11));
        entity.setThumbnail(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLocalUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRemoteUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDuration(cursor.getInt(offset + 15));
        entity.setRead(cursor.getShort(offset + 16) != 0);
        entity.setSubject(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSent(cursor.getShort(offset + 18) != 0);
        entity.setTitle(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setAuthor(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setSeq(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
        entity.setThumbData(cursor.isNull(offset + 22) ? null : cursor.getBlob(offset + 22));
        entity.setRawJson(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChatBean entity, long rowId) {
        // Copies the new row id into the entity so a later update or delete finds the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatBean entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(ChatBean entity) {
        // Unlike getKey, a null entity throws here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
