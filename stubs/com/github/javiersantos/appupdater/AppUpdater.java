/*
 * Stand-in for javiersantos' AppUpdater (JitPack only, not served here), written from this app's
 * calls. The real one asks the app store for a newer version and offers it in a dialog; no store
 * can be reached here, so start() only reads the installed version and finds no update.
 */
package com.github.javiersantos.appupdater;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class AppUpdater {

    private final Context context;

    public AppUpdater(Context context) {
        this.context = context;
    }

    public void start() {
        String installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            installed = null;
        }
        Log.i("AppUpdater", "no update source reachable; keeping version " + installed);
    }
}
