package com.quamelor.eda.util;

import android.content.Context;

/**
 * Helper MainActivity keeps for its context.
 */
public class AppHelper {

    private final Context context;

    public AppHelper(Context context) {
        this.context = context;
    }
}
