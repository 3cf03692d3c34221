package com.quamelor.eda.util;

import android.content.Context;

/**
 * Helper MainActivity creates with its context and keeps; the app calls none of its members.
 */
public class AppHelper {

    /**
     * The context is not kept, so the helper holds no reference to the activity.
     */
    public AppHelper(Context context) {
    }
}
