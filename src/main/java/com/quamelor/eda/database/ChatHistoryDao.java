/*
 * Ties BaseDao to ChatBean entities keyed by Long by returning the inherited daoSession's
 * ChatBeanDao from getDao.
 */
package com.quamelor.eda.database;

import com.quamelor.eda.database.base.BaseDao;
import com.quamelor.eda.database.greendao.ChatBean;

import org.greenrobot.greendao.AbstractDao;

/*
 * Data access class for chat histories
 */
public class ChatHistoryDao extends BaseDao<ChatBean, Long> {
	
	@Override
	public AbstractDao<ChatBean, Long> getDao() {
		return daoSession.getChatBeanDao();
	}

	
}
