package com.quamelor.eda.chat;

import com.quamelor.eda.database.ChatHistoryDao;
import com.quamelor.eda.database.RecentDao;
import com.quamelor.eda.database.TriggerDao;
import com.quamelor.eda.fragment.PageThreeFragment;
import com.quamelor.eda.util.ChatListener;

/**
 * Presenter of the chat page of tab three (PageThreeFragment): ChatPresenter's work for that page.
 */
public class PageThreePresenter extends ChatPresenter {

    /**
     * Adds nothing to ChatPresenter; the constructor only narrows the view to PageThreeFragment
     * and hands every dependency through unchanged.
     */
    public PageThreePresenter(PageThreeFragment page, ChatListener chatListener, ChatHistoryDao chatHistoryDao,
              RecentDao recentDao, TriggerDao triggerDao) {
        super(page, chatListener, chatHistoryDao, recentDao, triggerDao);
    }
}
