/*
 * Ties BaseDao to FileBean entities keyed by Long by returning the inherited daoSession's
 * FileBeanDao from getDao.
 */
package com.quamelor.eda.database;

import com.quamelor.eda.database.base.BaseDao;
import com.quamelor.eda.database.greendao.FileBean;

import org.greenrobot.greendao.AbstractDao;

/*
 * Data access class for FileBean records
 */
public class FileDao extends BaseDao<FileBean, Long> {

	@Override
	public AbstractDao<FileBean, Long> getDao() {
		return daoSession.getFileBeanDao();
	}

}
