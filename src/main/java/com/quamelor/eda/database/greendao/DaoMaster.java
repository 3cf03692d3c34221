/*
 * Ties the greenDAO schema at version 3 to six DAO classes: it creates or drops all their tables
 * and registers each DAO class so sessions can be built from one shared config map. A caller opens
 * the database through an OpenHelper subclass, wraps it in a DaoMaster, then calls newSession to
 * get a DaoSession holding one DAO per entity. With DevOpenHelper, any version change discards
 * every stored row, because the tables are dropped and rebuilt empty.
 */
package com.quamelor.eda.database.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 3): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Tables are created one after another. With ifNotExists false, SQLite raises an error
        // when a table already exists.
        ChatBeanDao.createTable(db, ifNotExists);
        DictationDataDao.createTable(db, ifNotExists);
        FileBeanDao.createTable(db, ifNotExists);
        HtabChatBeanDao.createTable(db, ifNotExists);
        RecentItemDao.createTable(db, ifNotExists);
        TriggerBeanDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ChatBeanDao.dropTable(db, ifExists);
        DictationDataDao.dropTable(db, ifExists);
        FileBeanDao.dropTable(db, ifExists);
        HtabChatBeanDao.dropTable(db, ifExists);
        RecentItemDao.dropTable(db, ifExists);
        TriggerBeanDao.dropTable(db, ifExists);
    }
    
    /**
     * Passes version 3 to the base helper. Android compares it with the version stored in the
     * database file to decide whether onCreate or onUpgrade runs.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, 3);
        }

        public OpenHelper(Context context, String name) {
            super(context, name, 3);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 3");
            // False is fine here because onCreate only runs on a database that has no schema yet.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade and creates them anew. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so that a table absent from the old schema doesn't abort the drop.
            // For example, going from version 2 to 3 deletes all rows in all six tables before
            // onCreate rebuilds them.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's Database interface so both constructors end
        // up on the same path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each DAO class registered here gets an entry in daoConfigMap. DaoSession looks up every
        // one of the six by class, so a DAO left out here makes get return null there and the
        // clone call throw.
        super(db, 3);
        registerDaoClass(ChatBeanDao.class);
        registerDaoClass(DictationDataDao.class);
        registerDaoClass(FileBeanDao.class);
        registerDaoClass(HtabChatBeanDao.class);
        registerDaoClass(RecentItemDao.class);
        registerDaoClass(TriggerBeanDao.class);
    }
    
    public DaoSession newSession() {
        // With the Session scope, loading the same key twice within one session returns the same
        // object instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
