package com.quamelor.eda;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application: holds the process-wide context that non-UI code reads.
 */
public class MainApplication extends Application {

    public static MainApplication instance;
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
    }
}
