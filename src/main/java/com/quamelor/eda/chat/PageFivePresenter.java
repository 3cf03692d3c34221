package com.quamelor.eda.chat;

import com.quamelor.eda.database.ChatHistoryDao;
import com.quamelor.eda.database.RecentDao;
import com.quamelor.eda.database.TriggerDao;
import com.quamelor.eda.fragment.PageFiveFragment;
import com.quamelor.eda.util.ChatListener;

/**
 * Presenter of the chat page of tab five (PageFiveFragment): ChatPresenter's work for that page.
 */
public class PageFivePresenter extends ChatPresenter {

    /**
     * Adds nothing to ChatPresenter; the constructor only narrows the view to PageFiveFragment and
     * passes every dependency through.
     */
    public PageFivePresenter(PageFiveFragment page, ChatListener chatListener, ChatHistoryDao chatHistoryDao,
              RecentDao recentDao, TriggerDao triggerDao) {
        super(page, chatListener, chatHistoryDao, recentDao, triggerDao);
    }
}
