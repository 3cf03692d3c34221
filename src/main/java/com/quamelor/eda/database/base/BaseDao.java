package com.quamelor.eda.database.base;

import android.content.Context;

import com.quamelor.eda.MainApplication;
import com.quamelor.eda.database.greendao.DaoMaster;
import com.quamelor.eda.database.greendao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/*
 * Base of the data access classes: one greenDAO session on "chatias.db" shared by all of them,
 * with write calls that report success instead of throwing.
 */
public abstract class BaseDao<T, K> {

	/**
	 * Renaming opens a different file, so rows stored under the old name are no longer read.
	 */
	public static final String DB_NAME = "chatias.db";

	private static DaoSession session;
	private static Context sessionContext;

	/**
	 * Set once in the constructor and not refreshed when getSession replaces the shared session.
	 */
	protected DaoSession daoSession;

	public BaseDao() {
		daoSession = getSession();
	}

	/**
	 * Synchronized so DAOs built on two threads at once share one session instead of each opening
	 * the file.
	 */
	private static synchronized DaoSession getSession() {
		// A new application context (a new process) opens the file anew.
		if (session == null || sessionContext != MainApplication.appContext) {
			sessionContext = MainApplication.appContext;
			// DevOpenHelper drops and recreates every table when the schema version changes, so
			// stored rows are lost.
			DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(MainApplication.appContext, DB_NAME);
			// No identity cache: other sessions on the same file (logout's wipe) change rows under it.
			session = new DaoMaster(helper.getWritableDb()).newSession(IdentityScopeType.None);
		}
		return session;
	}

	public abstract AbstractDao<T, K> getDao();

	/** Stores the row, replacing one with the same key. */
	public boolean insert(T entity) {
		try {
			getDao().insertOrReplace(entity);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Runs in one transaction: a failure writes none of the list and returns false.
	 */
	public boolean insertAll(List<T> entities) {
		try {
			getDao().insertOrReplaceInTx(entities);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * An entity without a key fails and returns false; a key matching no row changes nothing yet
	 * returns true.
	 */
	public boolean update(T entity) {
		try {
			getDao().update(entity);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public boolean delete(T entity) {
		try {
			getDao().delete(entity);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public boolean deleteAll() {
		try {
			getDao().deleteAll();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Null when no row has the key; errors here are thrown rather than turned into false.
	 */
	public T load(K key) {
		return getDao().load(key);
	}

	public QueryBuilder<T> queryBuilder() {
		return getDao().queryBuilder();
	}
}
