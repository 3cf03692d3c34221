/*
 * Stand-in for Crashlytics (its repository is not served; a crash-reporting service is not
 * rebuilt): logged exceptions go to the device log instead of the service.
 */
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "non-fatal exception", throwable);
    }
}
