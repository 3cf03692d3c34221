package com.quamelor.eda.chat;

import com.quamelor.eda.base.BasePresenter;
import com.quamelor.eda.database.AudioDao;
import com.quamelor.eda.database.LocationDao;
import com.quamelor.eda.database.ProfileDao;
import com.quamelor.eda.database.greandao.HtabChatBean;
import com.quamelor.eda.database.greandao.HtabChatBeanDao;
import com.quamelor.eda.callback.PageDataListener;
import com.quamelor.eda.fragment.PageOneFragment;
import com.quamelor.eda.util.ChatListener;

import java.util.List;

/**
 * Page one's presenter: reads the H tab's tiles (HtabChatBean rows) from the AudioDao.
 */
public class PageOnePresenter extends BasePresenter<PageDataListener> {

    private AudioDao tileDb;

    public PageOnePresenter(PageOneFragment fragment, ChatListener chatListener, AudioDao audioDao,
                          LocationDao locationDao, ProfileDao profileDao) {
        this.tileDb = audioDao;
        attachView(fragment);
    }

    /**
     * The tiles stored for one chat box (the H tab is "180"), in the order they were stored.
     */
    public List<HtabChatBean> loadMessages(String chatId) {
        return tileDb.queryBuilder().where(HtabChatBeanDao.Properties.UserId.eq(chatId))
                .orderAsc(HtabChatBeanDao.Properties.Id).list();
    }
}
