package com.quamelor.eda.util;

import android.content.Context;
import android.content.Intent;

import com.quamelor.eda.floating_button.FloatingButtonService;
import com.quamelor.eda.gps.LocationService;

/**
 * Starts the app's background work when the app comes to the front.
 */
public class AppInitializer {

    // Each of these services is started once; a later start command would only restart its timer.
    static boolean locationStarted;
    /**
     * The flags are static and last as long as the process, so a new process starts the services
     * again.
     */
    static boolean floatingButtonStarted;

    /**
     * From Android 8 on, startService throws IllegalStateException when called from the
     * background, so init must run while the app is in front.
     */
    public static void init(Context context) {
        if (!locationStarted) {
            context.startService(new Intent(context, LocationService.class));
            locationStarted = true;
        }
        // The chat page turns the floating button on when it is left; the service then shows it
        // whenever the app is not in front, until its stop action turns the preference off.
        if (!floatingButtonStarted && PrefsUtil.getPref(context, "start_float_service", false)) {
            context.startService(new Intent(context, FloatingButtonService.class));
            floatingButtonStarted = true;
        }
    }
}
