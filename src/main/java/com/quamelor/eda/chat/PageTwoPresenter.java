package com.quamelor.eda.chat;

import com.quamelor.eda.database.ChatHistoryDao;
import com.quamelor.eda.database.RecentDao;
import com.quamelor.eda.database.TriggerDao;
import com.quamelor.eda.fragment.PageTwoFragment;
import com.quamelor.eda.util.ChatListener;

/**
 * Presenter of the chat page of tab two (PageTwoFragment): ChatPresenter's work for that page.
 */
public class PageTwoPresenter extends ChatPresenter {

    /**
     * Adds nothing to ChatPresenter; the constructor only narrows the view to PageTwoFragment and
     * passes every dependency through.
     */
    public PageTwoPresenter(PageTwoFragment page, ChatListener chatListener, ChatHistoryDao chatHistoryDao,
              RecentDao recentDao, TriggerDao triggerDao) {
        super(page, chatListener, chatHistoryDao, recentDao, triggerDao);
    }
}
