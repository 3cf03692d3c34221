/*
 * Ties BaseDao to HtabChatBean entities keyed by Long by returning the inherited daoSession's
 * HtabChatBeanDao from getDao.
 */
package com.quamelor.eda.database;

import com.quamelor.eda.database.base.BaseDao;
import com.quamelor.eda.database.greendao.HtabChatBean;

import org.greenrobot.greendao.AbstractDao;

/*
 * Data access class for HtabChatBean records
 */
public class TileDao extends BaseDao<HtabChatBean, Long> {

	@Override
	public AbstractDao<HtabChatBean, Long> getDao() {
		return daoSession.getHtabChatBeanDao();
	}

}
