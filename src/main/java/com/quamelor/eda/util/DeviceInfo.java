package com.quamelor.eda.util;

import android.os.Build;

import com.quamelor.eda.MainApplication;
import com.quamelor.eda.R;

/**
 * Facts about the device and the keys the app sends with its requests.
 */
public class DeviceInfo {

    public static String getInfo() {
        // Many MODEL values already start with the manufacturer, so the name can appear twice.
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    public static String getApiKey() {
        // Needs MainApplication.appContext to be set before the first call.
        return MainApplication.appContext.getString(R.string.geocode_api_key);
    }
}
