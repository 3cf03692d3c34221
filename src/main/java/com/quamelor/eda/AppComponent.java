package com.quamelor.eda;

import com.quamelor.eda.database.AudioDao;
import com.quamelor.eda.database.ChatHistoryDao;
import com.quamelor.eda.database.LocationDao;
import com.quamelor.eda.database.ProfileDao;
import com.quamelor.eda.util.ChatListener;

/**
 * The app's ActivityEvent, built once by MainApplication: one DAO of each kind (opened on first
 * use, all on the shared "chatias.db" session) and one chat listener for every presenter.
 */
public class AppComponent implements ActivityEvent {

    private ChatHistoryDao chatHistoryDao;
    private ProfileDao profileDao;
    private LocationDao locationDao;
    private AudioDao audioDao;
    private final ChatListener chatListener = new ChatListener();

    @Override
    public synchronized ChatHistoryDao chatHistoryDao() {
        if (chatHistoryDao == null)
            chatHistoryDao = new ChatHistoryDao();
        return chatHistoryDao;
    }

    @Override
    public synchronized ProfileDao profileDao() {
        if (profileDao == null)
            profileDao = new ProfileDao();
        return profileDao;
    }

    @Override
    public synchronized LocationDao locationDao() {
        if (locationDao == null)
            locationDao = new LocationDao();
        return locationDao;
    }

    @Override
    public synchronized AudioDao audioDao() {
        if (audioDao == null)
            audioDao = new AudioDao();
        return audioDao;
    }

    @Override
    public ChatListener chatListener() {
        return chatListener;
    }
}
