package com.quamelor.eda.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes the root view of a dialog to most of the screen width.
 */
public class LayoutHelper {

    public LayoutHelper(Context context, View root) {
        // Without layout params, for example on a view not yet added to a parent, the width is
        // left as it is.
        ViewGroup.LayoutParams params = root.getLayoutParams();
        if (params != null) {
            // For example, a 1080 px wide screen gives 972 px, and the cast drops any fraction.
            params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9f);
            root.setLayoutParams(params);
        }
    }
}
