package com.quamelor.eda.util;

import android.content.Context;

/**
 * Starts the app's background work when the app comes to the front.
 */
public class AppInitializer {

    public static void init(Context context) {
    }
}
