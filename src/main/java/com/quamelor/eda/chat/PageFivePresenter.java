package com.quamelor.eda.chat;

import com.quamelor.eda.database.ChatHistoryDao;
import com.quamelor.eda.database.LocationDao;
import com.quamelor.eda.database.ProfileDao;
import com.quamelor.eda.fragment.PageFiveFragment;
import com.quamelor.eda.util.ChatListener;

/**
 * Presenter of the chat page of tab five (PageFiveFragment): ChatPresenter's work for that page.
 */
public class PageFivePresenter extends ChatPresenter {

    public PageFivePresenter(PageFiveFragment page, ChatListener chatListener, ChatHistoryDao chatHistoryDao,
              LocationDao locationDao, ProfileDao profileDao) {
        super(page, chatListener, chatHistoryDao, locationDao, profileDao);
    }
}
