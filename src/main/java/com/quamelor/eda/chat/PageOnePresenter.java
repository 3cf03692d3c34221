package com.quamelor.eda.chat;

import com.quamelor.eda.base.BasePresenter;
import com.quamelor.eda.database.TileDao;
import com.quamelor.eda.database.RecentDao;
import com.quamelor.eda.database.TriggerDao;
import com.quamelor.eda.database.greendao.HtabChatBean;
import com.quamelor.eda.database.greendao.HtabChatBeanDao;
import com.quamelor.eda.callback.PageDataListener;
import com.quamelor.eda.fragment.PageOneFragment;
import com.quamelor.eda.util.ChatListener;

import java.util.List;

/**
 * Page one's presenter: reads the H tab's tiles (HtabChatBean rows) from the TileDao.
 */
public class PageOnePresenter extends BasePresenter<PageDataListener> {

    /**
     * The only DAO this presenter keeps; loadMessages reads through it.
     */
    private TileDao tileDb;

    public PageOnePresenter(PageOneFragment fragment, ChatListener chatListener, TileDao tileDao,
                          RecentDao recentDao, TriggerDao triggerDao) {
        this.tileDb = tileDao;
        attachView(fragment);
    }

    /**
     * The tiles stored for one chat box (the H tab is "180"), in the order they were stored.
     */
    public List<HtabChatBean> loadMessages(String chatId) {
        // Ascending Id keeps tiles in key order. A chat id with no tiles yields an empty list, not
        // null. The query runs on the calling thread.
        return tileDb.queryBuilder().where(HtabChatBeanDao.Properties.UserId.eq(chatId))
                .orderAsc(HtabChatBeanDao.Properties.Id).list();
    }
}
