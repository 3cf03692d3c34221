package com.quamelor.eda;

import com.quamelor.eda.database.AudioDao;
import com.quamelor.eda.database.ChatHistoryDao;
import com.quamelor.eda.database.LocationDao;
import com.quamelor.eda.database.ProfileDao;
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
    public ProfileDao profileDao() {
        return new ProfileDao();
    }

    @Override
    public LocationDao locationDao() {
        return new LocationDao();
    }

    @Override
    public AudioDao audioDao() {
        return new AudioDao();
    }

    @Override
    public ChatListener chatListener() {
        return chatListener;
    }
}
