package com.quamelor.eda.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DICTATION_DATA".
*/
public class DictationDataDao extends AbstractDao<DictationData, Long> {

    public static final String TABLENAME = "DICTATION_DATA";

    /**
     * Properties of entity DictationData with their column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 3 fix the column order shared by createTable, the bind indices (ordinal +
         * 1) and the cursor offsets in readEntity. Changing one means changing all three.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Text = new Property(1, String.class, "text", false, "TEXT");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        /**
         * Dates go into an INTEGER column as epoch milliseconds. For example, a Date 1500 ms after
         * the epoch is stored as 1500 and read back as the same instant.
         */
        public final static Property CreatedDate = new Property(3, java.util.Date.class, "createdDate", false, "CREATED_DATE");
    }


    public DictationDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite may reuse the id of a
        // deleted row that had the highest id.
        db.execSQL("CREATE TABLE " + constraint + "\"DICTATION_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TEXT\" TEXT," + // 1: text
                "\"TITLE\" TEXT," + // 2: title
                "\"CREATED_DATE\" INTEGER);"); // 3: createdDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DICTATION_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DictationData entity) {
        // Null fields are skipped rather than bound, so clearing first keeps a reused statement
        // from carrying values over from the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(2, text);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        java.util.Date createdDate = entity.getCreatedDate();
        if (createdDate != null) {
            stmt.bindLong(4, createdDate.getTime());
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DictationData entity) {
        // Same bindings as the SQLiteStatement overload. Both must keep identical indices.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(2, text);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        java.util.Date createdDate = entity.getCreatedDate();
        if (createdDate != null) {
            stmt.bindLong(4, createdDate.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DictationData readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order, text before title, which matches columns 1 and
        // 2.
        DictationData entity = new DictationData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3))
        );
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, DictationData entity, int offset) {
        // Overwrites every field of the given instance, id included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setText(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreatedDate(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
    }

    @Override
    protected final Long updateKeyAfterInsert(DictationData entity, long rowId) {
        // Writes the new row id back so later updates and deletes target the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DictationData entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(DictationData entity) {
        // There is no null check here, so a null entity throws.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
