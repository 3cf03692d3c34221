package com.quamelor.eda;

import com.quamelor.eda.database.AudioDao;
import com.quamelor.eda.database.ChatHistoryDao;
import com.quamelor.eda.database.LocationDao;
import com.quamelor.eda.database.ProfileDao;
import com.quamelor.eda.util.ChatListener;

/**
 * The app component: what the injector component reads to build the presenters. MainApplication
 * holds the one instance (AppComponentImpl); InjectedActivity and BaseFragment hand it to their
 * injectComponent hooks.
 */
public interface AppComponent {

    ChatHistoryDao chatHistoryDao();

    ProfileDao profileDao();

    LocationDao locationDao();

    AudioDao audioDao();

    ChatListener chatListener();
}
