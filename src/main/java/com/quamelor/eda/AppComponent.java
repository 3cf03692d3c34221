package com.quamelor.eda;

import com.quamelor.eda.database.TileDao;
import com.quamelor.eda.database.ChatHistoryDao;
import com.quamelor.eda.database.RecentDao;
import com.quamelor.eda.database.TriggerDao;
import com.quamelor.eda.util.ChatListener;

/**
 * The app component: what the injector component reads to build the presenters. MainApplication
 * holds the one instance (AppComponentImpl); InjectedActivity and BaseFragment hand it to their
 * injectComponent hooks.
 */
public interface AppComponent {

    /**
     * Each method added here must be implemented by every class that implements this interface.
     */
    ChatHistoryDao chatHistoryDao();

    TriggerDao triggerDao();

    RecentDao recentDao();

    TileDao tileDao();

    ChatListener chatListener();
}
