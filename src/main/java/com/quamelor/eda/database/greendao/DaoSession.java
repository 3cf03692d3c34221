/*
 * Holds one DAO per entity for a single session, each built on a private copy of the master's
 * config so identity caches are not shared between sessions. The constructor works per entity in a
 * fixed order: clone the config, set up its identity scope with the requested type, construct the
 * DAO on it, then register the DAO under its entity class. clearAllIdentityScopes later empties
 * those per-session caches.
 */
package com.quamelor.eda.database.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Kept as fields only so that clearAllIdentityScopes can reach each DAO's cache.
     */
    private final DaoConfig chatBeanDaoConfig;
    private final DaoConfig dictationDataDaoConfig;
    private final DaoConfig fileBeanDaoConfig;
    private final DaoConfig htabChatBeanDaoConfig;
    private final DaoConfig recentItemDaoConfig;
    private final DaoConfig triggerBeanDaoConfig;

    private final ChatBeanDao chatBeanDao;
    private final DictationDataDao dictationDataDao;
    private final FileBeanDao fileBeanDao;
    private final HtabChatBeanDao htabChatBeanDao;
    private final RecentItemDao recentItemDao;
    private final TriggerBeanDao triggerBeanDao;

    public DaoSession(Database db, IdentityScopeType identityScopeType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The map belongs to the DaoMaster and is handed to every session it creates. Cloning
        // keeps the following initIdentityScope from changing the cache that other sessions use.
        chatBeanDaoConfig = daoConfigMap.get(ChatBeanDao.class).clone();
        // Runs before the DAO is constructed because the DAO picks up its identity scope from the
        // config at construction time.
        chatBeanDaoConfig.initIdentityScope(identityScopeType);
        dictationDataDaoConfig = daoConfigMap.get(DictationDataDao.class).clone();
        dictationDataDaoConfig.initIdentityScope(identityScopeType);
        fileBeanDaoConfig = daoConfigMap.get(FileBeanDao.class).clone();
        fileBeanDaoConfig.initIdentityScope(identityScopeType);
        htabChatBeanDaoConfig = daoConfigMap.get(HtabChatBeanDao.class).clone();
        htabChatBeanDaoConfig.initIdentityScope(identityScopeType);
        recentItemDaoConfig = daoConfigMap.get(RecentItemDao.class).clone();
        recentItemDaoConfig.initIdentityScope(identityScopeType);
        triggerBeanDaoConfig = daoConfigMap.get(TriggerBeanDao.class).clone();
        triggerBeanDaoConfig.initIdentityScope(identityScopeType);

        chatBeanDao = new ChatBeanDao(chatBeanDaoConfig, this);
        dictationDataDao = new DictationDataDao(dictationDataDaoConfig, this);
        fileBeanDao = new FileBeanDao(fileBeanDaoConfig, this);
        htabChatBeanDao = new HtabChatBeanDao(htabChatBeanDaoConfig, this);
        recentItemDao = new RecentItemDao(recentItemDaoConfig, this);
        triggerBeanDao = new TriggerBeanDao(triggerBeanDaoConfig, this);

        // Maps each entity class to its DAO so the session's generic methods can dispatch on an
        // object's class. Those methods can't handle an entity class that isn't registered here.
        registerDao(ChatBean.class, chatBeanDao);
        registerDao(DictationData.class, dictationDataDao);
        registerDao(FileBean.class, fileBeanDao);
        registerDao(HtabChatBean.class, htabChatBeanDao);
        registerDao(RecentItem.class, recentItemDao);
        registerDao(TriggerBean.class, triggerBeanDao);
    }
    
    /**
     * Empties every entity cache, so later loads build objects from current rows instead of
     * returning instances already held in memory.
     */
    public void clearAllIdentityScopes() {
        chatBeanDaoConfig.clearIdentityScope();
        dictationDataDaoConfig.clearIdentityScope();
        fileBeanDaoConfig.clearIdentityScope();
        htabChatBeanDaoConfig.clearIdentityScope();
        recentItemDaoConfig.clearIdentityScope();
        triggerBeanDaoConfig.clearIdentityScope();
    }

    public ChatBeanDao getChatBeanDao() {
        return chatBeanDao;
    }

    public DictationDataDao getDictationDataDao() {
        return dictationDataDao;
    }

    public FileBeanDao getFileBeanDao() {
        return fileBeanDao;
    }

    public HtabChatBeanDao getHtabChatBeanDao() {
        return htabChatBeanDao;
    }

    public RecentItemDao getRecentItemDao() {
        return recentItemDao;
    }

    public TriggerBeanDao getTriggerBeanDao() {
        return triggerBeanDao;
    }

}
