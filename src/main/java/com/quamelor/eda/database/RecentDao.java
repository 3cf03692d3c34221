/*
 * Ties BaseDao to RecentItem entities keyed by Long by returning the inherited daoSession's
 * RecentItemDao from getDao.
 */
package com.quamelor.eda.database;

import com.quamelor.eda.database.base.BaseDao;
import com.quamelor.eda.database.greendao.RecentItem;

import org.greenrobot.greendao.AbstractDao;

/*
 * Data access class for RecentItem records
 */
public class RecentDao extends BaseDao<RecentItem, Long> {

	@Override
	public AbstractDao<RecentItem, Long> getDao() {
		return daoSession.getRecentItemDao();
	}

	
}
