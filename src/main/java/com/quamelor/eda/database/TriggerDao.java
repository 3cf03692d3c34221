/*
 * Ties BaseDao to TriggerBean entities keyed by Long by returning the inherited daoSession's
 * TriggerBeanDao from getDao.
 */
package com.quamelor.eda.database;

import com.quamelor.eda.database.base.BaseDao;
import com.quamelor.eda.database.greendao.TriggerBean;

import org.greenrobot.greendao.AbstractDao;

/*
 * Data access class for TriggerBean records
 */
public class TriggerDao extends BaseDao<TriggerBean, Long> {

	@Override
	public AbstractDao<TriggerBean, Long> getDao() {
		return daoSession.getTriggerBeanDao();
	}

}
