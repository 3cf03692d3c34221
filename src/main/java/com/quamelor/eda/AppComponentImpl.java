package com.quamelor.eda;

import com.quamelor.eda.database.TileDao;
import com.quamelor.eda.database.ChatHistoryDao;
import com.quamelor.eda.database.RecentDao;
import com.quamelor.eda.database.TriggerDao;
import com.quamelor.eda.util.ChatListener;

/**
 * The app's AppComponent, built once by MainApplication: a DAO of each kind on request (all on the
 * shared "chatias.db" session) and one chat listener for every presenter.
 */
public class AppComponentImpl implements AppComponent {

    private final ChatListener chatListener = new ChatListener();

    @Override
    public ChatHistoryDao chatHistoryDao() {
        return new ChatHistoryDao();
    }

    @Override
    public TriggerDao triggerDao() {
        return new TriggerDao();
    }

    @Override
    public RecentDao recentDao() {
        return new RecentDao();
    }

    @Override
    public TileDao tileDao() {
        return new TileDao();
    }

    @Override
    public ChatListener chatListener() {
        return chatListener;
    }
}
