package com.quamelor.eda;

import android.app.Application;
import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import net.ralphpina.permissionsmanager.PermissionsManager;

/**
 * The app's Application: holds the process-wide context that non-UI code reads, and the app
 * component that activities and fragments are injected from.
 */
public class MainApplication extends Application {

    public static MainApplication instance;
    public static Context appContext;

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        // PermissionsManager.get() is used by MainActivity, the pages and the security screen.
        PermissionsManager.init(this);
        appComponent = new AppComponentImpl();
        // The voice upload (SpeechRecorder) uses the Firebase app named "IAS IM".
        for (FirebaseApp app : FirebaseApp.getApps(this)) {
            if (app.getName().equals("IAS IM")) {
                return;
            }
        }
        FirebaseApp.initializeApp(this, FirebaseOptions.fromResource(this), "IAS IM");
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
