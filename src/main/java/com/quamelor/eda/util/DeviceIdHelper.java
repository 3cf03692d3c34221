package com.quamelor.eda.util;

import android.content.Context;
import android.provider.Settings;

/**
 * The device id sent when a session is closed.
 */
public class DeviceIdHelper {

    private final Context context;

    public DeviceIdHelper(Context context) {
        this.context = context;
    }

    public String getDeviceId() {
        // ANDROID_ID changes on factory reset, and from Android 8 on it differs per app signing
        // key and per user.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
